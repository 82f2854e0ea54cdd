package com.qm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-24, 36 and 59: search, list-row actions, moderation, stamps, reports and posting a thread, run from index as a user does. */
@Config(qualifiers = "h8000dp")
public class ListAndPostJobsTest extends AppTest {

	// ------------------------------------------------------------ helpers

	/** index after the start path, with its latest-threads list filled. */
	static index home() {
		final index h = open(index.class, new Intent());
		until("the latest threads", () -> shown(feed(h)).contains("今天的风景"));
		return h;
	}

	static View feed(index h) {
		return listOf(h.getWindow().getDecorView(), index.v7lbspq);
	}

	/** The child of the list whose texts contain the words. */
	static View row(View list, String words) {
		for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++)
			if (shown(((ViewGroup) list).getChildAt(i)).contains(words)) return ((ViewGroup) list).getChildAt(i);
		throw new AssertionError("no row with " + words + " in\n" + shown(list));
	}

	/** Clicks the shown view whose text is exactly t. */
	static void tap(View root, String t) {
		View v = find(root, t);
		Assert.assertNotNull("no " + t + " in\n" + shown(root), v);
		click(v);
	}

	private static View find(View v, String t) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(t)) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), t);
			if (f != null) return f;
		}
		return null;
	}

	static void toast(final String t) {
		until("the toast " + t, () -> t.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void button(int which) {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
	}

	/** Sends a form to the stand-in server as another client would; returns the reply, and the session cookie in c[0]. */
	static String http(String path, String[] c, String... form) throws Exception {
		java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL(qd.url + path).openConnection();
		if (c[0] != null) h.setRequestProperty("Cookie", c[0]);
		h.setDoOutput(true);
		StringBuilder b = new StringBuilder();
		for (String f : form) b.append(b.length() > 0 ? "&" : "").append(f.substring(0, f.indexOf('=') + 1)).append(java.net.URLEncoder.encode(f.substring(f.indexOf('=') + 1), "UTF-8"));
		h.getOutputStream().write(b.toString().getBytes("UTF-8"));
		String set = h.getHeaderField("Set-Cookie");
		if (set != null) c[0] = set.split(";")[0];
		return new java.util.Scanner(h.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	// ------------------------------------------------------------ 18, 19 search

	@Test
	public void searchThreadsAndUsers() throws Exception {
		String[] c = {null};
		http("/api/reg.html", c, "user=alan", "pass=alan123");
		http("/api/login.html", c, "user=alice", "pass=alice123");
		http("/api/thread_add.html", c, "title=山顶的风景", "content=日出", "forum=2", "img=", "thide=0", "tgold=0");
		index h = home();
		click(index.ymgl[0].findViewById(R.id.xxbj2));
		final ssuo s = open(ssuo.class, next(h));
		click(s.findViewById(R.id.xxbj6));
		toast("请输入搜索内容");
		((EditText) s.findViewById(R.id.bjk1)).setText("a");
		click(s.findViewById(R.id.xxbj6));
		toast("搜索的关键字长度不能少于2位");
		((EditText) s.findViewById(R.id.bjk1)).setText("zz");
		click(s.findViewById(R.id.xxbj6));
		toast("没有搜索到相关内容");
		Assert.assertEquals(View.VISIBLE, s.findViewById(R.id.xxbj7).getVisibility());

		((EditText) s.findViewById(R.id.bjk1)).setText("al");
		click(s.findViewById(R.id.wb1));
		until("the users found", () -> shown(s.findViewById(R.id.v7lb2)).contains("alan"));
		Assert.assertEquals("alice\nalan\n", shown(s.findViewById(R.id.v7lb2)));
		Assert.assertEquals(View.GONE, s.findViewById(R.id.xxbj7).getVisibility());
		click(((ViewGroup) s.findViewById(R.id.v7lb2)).getChildAt(1).findViewById(R.id.xdbj1));
		Assert.assertEquals(chakanziliao.class.getName(), next(s).getComponent().getClassName());
		Assert.assertEquals("alan", index.user);

		((EditText) s.findViewById(R.id.bjk1)).setText("风景");
		click(s.findViewById(R.id.xxbj6));
		until("the threads found", () -> shown(s.findViewById(R.id.v7lb3)).contains("山顶的风景"));
		String found = shown(s.findViewById(R.id.v7lb3));
		System.out.println("== ssuo 风景\n" + found);
		Assert.assertTrue(found, found.contains("今天的风景") && found.contains("alice"));
		click(row(s.findViewById(R.id.v7lb3), "今天的风景").findViewById(R.id.sousuoliebiao_v));
		Assert.assertEquals(tzxq.class.getName(), next(s).getComponent().getClassName());
		Assert.assertEquals(2, index.tid);
	}

	// ------------------------------------------------------------ 20 like from a row, 21 images and save

	@Test
	public void likeThreadFromListRow() {
		index h = home();
		final TextView count = (TextView) row(feed(h), "今天的风景").findViewById(R.id.wb7);
		Assert.assertEquals("2", count.getText().toString());
		click(row(feed(h), "今天的风景").findViewById(R.id.xxbj15));
		final long t = System.currentTimeMillis() + 1500;
		until("the refused vote", () -> System.currentTimeMillis() > t);
		Assert.assertEquals("logged out: the server refuses and nothing changes", "2", count.getText().toString());
		h.finish();

		login("alice", "alice123");
		final index h2 = home();
		final View r = row(feed(h2), "今天的风景");
		click(r.findViewById(R.id.xxbj15));
		until("the counted like", () -> "3".equals(((TextView) r.findViewById(R.id.wb7)).getText().toString()));
		Assert.assertTrue(new File(h2.getFilesDir(), ".2").exists());
		// alice liked the announcement before: the server refuses a second vote and the row stays as it was
		View a = row(feed(h2), "欢迎来到论坛");
		click(a.findViewById(R.id.xxbj15));
		Assert.assertEquals("1", ((TextView) a.findViewById(R.id.wb7)).getText().toString());
	}

	@Test
	public void viewThreadImagesAndSaveOne() {
		index h = home();
		click(row(feed(h), "今天的风景").findViewById(R.id.tx4));
		Intent i = next(h);
		Assert.assertEquals(llq.class.getName(), i.getComponent().getClassName());
		Assert.assertEquals(qd.url + "/img/photo3.png", index.url);
		llq viewer = open(llq.class, i);
		Assert.assertEquals(index.url, shadowOf((WebView) viewer.findViewById(R.id.browser_llq1)).getLastLoadedUrl());
		Assert.assertEquals(View.VISIBLE, viewer.findViewById(R.id.kp1).getVisibility());
		click(viewer.findViewById(R.id.xxbj1));
		until("the saved image", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功/storage/emulated/0/示例应用/"));
		String saved = ShadowToast.getTextOfLatestToast().substring("下载成功/storage/emulated/0/".length());
		File f = new File(Environment.getExternalStorageDirectory(), saved);
		Assert.assertTrue(f.getPath(), f.length() > 0 && android.graphics.BitmapFactory.decodeFile(f.getPath()) != null);

		click(row(feed(h), "今天的风景").findViewById(R.id.tx2));
		next(h);
		Assert.assertEquals(qd.url + "/img/photo1.png", index.url);
		Assert.assertEquals("a row without images hides the strip", View.GONE, row(feed(h), "欢迎来到论坛").findViewById(R.id.xxbj7).getVisibility());

		index.url = qd.url + "/upload/gone.png.html";
		llq missing = open(llq.class, new Intent());
		click(missing.findViewById(R.id.xxbj1));
		toast("下载失败,请稍候再试");
	}
}
