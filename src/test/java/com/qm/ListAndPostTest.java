/*
 * Drives the forum app's screens under Robolectric, starting from index and tapping through them
 * as a user would, then checks both what the screens show and what the HTTP server holds
 * afterwards. The tests share the helpers inherited from AppTest and the static fields of the
 * app's classes, such as index.tid, index.url, qd.url and release.forum. Each test therefore sets
 * the statics it depends on before acting. Most steps follow one pattern: click a view, take the
 * started Intent with next, open its target, then poll with until for the asynchronous reply to
 * show. http acts as a second client that seeds data or reads back what a screen posted. Some
 * tests point qd.url at a port with nothing listening to force connection failures.
 */
package com.qm;

import android.app.AlertDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** Search, list-row actions, moderation, stamps, reports and posting a thread, run from index as a user does. */
@Config(qualifiers = "h8000dp")
public class ListAndPostTest extends AppTest {

	// ------------------------------------------------------------ helpers

	/** index after the start path, with its latest-threads list filled. */
	static index home() {
		// Opening with an empty Intent follows the normal start path. The until poll blocks until
		// the asynchronously loaded list holds a known seeded title, so callers never get a
		// half-filled list.
		final index h = open(index.class, new Intent());
		until("the latest threads", () -> shown(feed(h)).contains("今天的风景"));
		return h;
	}

	static View feed(index h) {
		return listOf(h.getWindow().getDecorView(), index.v7lbspq);
	}

	/** Clicks the shown view whose text is exactly t. */
	static void tap(View root, String t) {
		View v = find(root, TextView.class, t);
		// The failure message dumps everything shown under root, so a missing label reports what
		// was on screen instead.
		Assert.assertNotNull("no " + t + " in\n" + shown(root), v);
		click(v);
	}

	static void button(int which) {
		// Always acts on the most recently shown AlertDialog, so call it right after the action
		// that opens the dialog. which is an AlertDialog.BUTTON_* constant.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
	}

	/** Sends a form to the stand-in server as another client would; returns the reply, and the session cookie in c[0]. */
	static String http(String path, String[] c, String... form) throws Exception {
		// The path is appended to qd.url, so these calls follow whatever address the app currently
		// uses.
		java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL(qd.url + path).openConnection();
		// c is a one-element in/out slot: a cookie from an earlier call is sent back, so a login
		// and the calls after it share one session.
		if (c[0] != null) h.setRequestProperty("Cookie", c[0]);
		// setDoOutput makes the request a POST even when form is empty; in that case the body is
		// empty.
		h.setDoOutput(true);
		StringBuilder b = new StringBuilder();
		// Each entry is "name=value". Only the part after the first '=' is URL-encoded, so
		// "title=Q&A x" is sent as title=Q%26A+x and stays one field. An entry without '=' gets
		// indexOf -1, which sends an empty name and encodes the whole entry as the value.
		for (String f : form) b.append(b.length() > 0 ? "&" : "").append(f.substring(0, f.indexOf('=') + 1)).append(java.net.URLEncoder.encode(f.substring(f.indexOf('=') + 1), "UTF-8"));
		h.getOutputStream().write(b.toString().getBytes("UTF-8"));
		// Reading a header sends the request. A Set-Cookie replaces c[0] with only its part before
		// the first ';', which drops attributes such as Path.
		String set = h.getHeaderField("Set-Cookie");
		if (set != null) c[0] = set.split(";")[0];
		// The "\A" delimiter makes Scanner return the whole body as one token; an empty body makes
		// next() throw NoSuchElementException.
		return new java.util.Scanner(h.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	// ------------------------------------------------------------ 18, 19 search

	@Test
	public void searchThreadsAndUsers() throws Exception {
		// One cookie slot serves every call below, so the thread_add calls run in the session
		// opened by the login line.
		String[] c = {null};
		// Registers a second account whose name also contains "al", so the user search later
		// returns two names.
		http("/api/reg.html", c, "user=alan", "pass=alan123");
		http("/api/login.html", c, "user=alice", "pass=alice123");
		http("/api/thread_add.html", c, "title=山顶的风景", "content=日出", "forum=2", "img=", "thide=0", "tgold=0");
		// A title holding '&' is seeded here for the encoding check at the end of the test.
		http("/api/thread_add.html", c, "title=Q&A 合集", "content=问答", "forum=2", "img=", "thide=0", "tgold=0");
		index h = home();
		// next(h) then returns the Intent this click started, which opens the search screen.
		click(index.ymgl[0].findViewById(R.id.xxbj2));
		final ssuo s = open(ssuo.class, next(h));
		// Empty, one-character and unmatched two-character keywords each give their own toast.
		// This fixes the order of the checks: empty first, then a length below 2, then no hits.
		click(s.findViewById(R.id.xxbj6));
		toast("请输入搜索内容");
		((EditText) s.findViewById(R.id.bjk1)).setText("a");
		click(s.findViewById(R.id.xxbj6));
		toast("搜索的关键字长度不能少于2位");
		((EditText) s.findViewById(R.id.bjk1)).setText("zz");
		click(s.findViewById(R.id.xxbj6));
		toast("没有搜索到相关内容");
		// Each edit of the field also searches, silently (ssuo.handleAfterTextChanged): its answer may land later.
		quiet(false);
		// xxbj7 stays visible after a search with no hits, and turns GONE once results appear.
		Assert.assertEquals(View.VISIBLE, s.findViewById(R.id.xxbj7).getVisibility());

		((EditText) s.findViewById(R.id.bjk1)).setText("al");
		// wb1 runs the user search, whose rows fill v7lb2 rather than the thread list v7lb3.
		click(s.findViewById(R.id.wb1));
		until("the users found", () -> shown(s.findViewById(R.id.v7lb2)).contains("alan"));
		// Lets late replies from the text-change searches land first, so the exact comparison
		// below sees the final list, names and order included.
		quiet(false);
		Assert.assertEquals("alice\nalan\n", shown(s.findViewById(R.id.v7lb2)));
		Assert.assertEquals(View.GONE, s.findViewById(R.id.xxbj7).getVisibility());
		// Child 1 is the second row. Its xdbj1 opens chakanziliao and stores that row's name in
		// index.user.
		click(((ViewGroup) s.findViewById(R.id.v7lb2)).getChildAt(1).findViewById(R.id.xdbj1));
		Assert.assertEquals(chakanziliao.class.getName(), next(s).getComponent().getClassName());
		Assert.assertEquals("alan", index.user);

		((EditText) s.findViewById(R.id.bjk1)).setText("风景");
		click(s.findViewById(R.id.xxbj6));
		until("the threads found", () -> shown(s.findViewById(R.id.v7lb3)).contains("山顶的风景"));
		String found = shown(s.findViewById(R.id.v7lb3));
		System.out.println("== ssuo 风景\n" + found);
		// The hits include a seeded thread together with its author name, not only the threads
		// added through http.
		Assert.assertTrue(found, found.contains("今天的风景") && found.contains("alice"));
		click(rowWith(s.findViewById(R.id.v7lb3), "今天的风景").findViewById(R.id.sousuoliebiao_v));
		Assert.assertEquals(tzxq.class.getName(), next(s).getComponent().getClassName());
		// The row click stores the seeded thread's id, 2, in index.tid before starting tzxq.
		Assert.assertEquals(2, index.tid);

		// The keyword goes into the query string encoded: "Q&A" is one keyword, not "Q" and a stray parameter.
		((EditText) s.findViewById(R.id.bjk1)).setText("Q&A");
		click(s.findViewById(R.id.xxbj6));
		// until polls, so a keyword split at '&' would show up here as a timeout.
		until("the thread with an ampersand", () -> shown(s.findViewById(R.id.v7lb3)).contains("Q&A 合集"));
	}

	// ------------------------------------------------------------ 20 like from a row, 21 images and save

	@Test
	public void likeThreadFromListRow() throws Exception {
		index h = home();
		// The TextView is held across the click so the check below reads the same view again.
		final TextView count = (TextView) rowWith(feed(h), "今天的风景").findViewById(R.id.wb7);
		Assert.assertEquals("2", count.getText().toString());
		click(rowWith(feed(h), "今天的风景").findViewById(R.id.xxbj15));
		// Lets the refused reply arrive before the count is read.
		quiet(false);
		Assert.assertEquals("logged out: the server refuses and nothing changes", "2", count.getText().toString());
		// Finishing before login makes the next home() build a fresh list in the new session.
		h.finish();

		login("alice", "alice123");
		final index h2 = home();
		final View r = rowWith(feed(h2), "今天的风景");
		click(r.findViewById(R.id.xxbj15));
		// One accepted like moves the count from 2 to 3.
		until("the counted like", () -> "3".equals(((TextView) r.findViewById(R.id.wb7)).getText().toString()));
		// The accepted like leaves a file named "." plus the thread id, here ".2", in the app's
		// files directory.
		Assert.assertTrue(new File(h2.getFilesDir(), ".2").exists());
		// alice liked the announcement before: the server refuses a second vote and the row stays as it was
		View a = rowWith(feed(h2), "欢迎来到论坛");
		click(a.findViewById(R.id.xxbj15));
		Assert.assertEquals("1", ((TextView) a.findViewById(R.id.wb7)).getText().toString());
	}

	@Test
	public void viewThreadImagesAndSaveOne() {
		index h = home();
		// The row's tx4 image stores its address in index.url and starts llq, which shows the
		// third image.
		click(rowWith(feed(h), "今天的风景").findViewById(R.id.tx4));
		Intent i = next(h);
		Assert.assertEquals(llq.class.getName(), i.getComponent().getClassName());
		Assert.assertEquals(qd.url + "/img/photo3.png", index.url);
		llq viewer = open(llq.class, i);
		// The viewer's WebView loads exactly the address held in index.url.
		Assert.assertEquals(index.url, shadowOf((WebView) viewer.findViewById(R.id.browser_llq1)).getLastLoadedUrl());
		Assert.assertEquals(View.VISIBLE, viewer.findViewById(R.id.kp1).getVisibility());
		click(viewer.findViewById(R.id.xxbj1));
		until("the saved image", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功/storage/emulated/0/示例应用/"));
		// Strips the toast prefix up to the storage root so the rest resolves against
		// Environment.getExternalStorageDirectory(). A non-null decode proves a real image was
		// written.
		String saved = ShadowToast.getTextOfLatestToast().substring("下载成功/storage/emulated/0/".length());
		File f = new File(Environment.getExternalStorageDirectory(), saved);
		Assert.assertTrue(f.getPath(), f.length() > 0 && android.graphics.BitmapFactory.decodeFile(f.getPath()) != null);

		// tx2 in the same row points at the first image.
		click(rowWith(feed(h), "今天的风景").findViewById(R.id.tx2));
		next(h);
		Assert.assertEquals(qd.url + "/img/photo1.png", index.url);
		Assert.assertEquals("a row without images hides the strip", View.GONE, rowWith(feed(h), "欢迎来到论坛").findViewById(R.id.xxbj7).getVisibility());

		// llq reads index.url even when opened with an empty Intent, so an address with no file
		// behind it makes the save report failure.
		index.url = qd.url + "/upload/gone.png.html";
		llq missing = open(llq.class, new Intent());
		click(missing.findViewById(R.id.xxbj1));
		toast("下载失败,请稍候再试");
	}

	// ------------------------------------------------------------ 22 moderate, 23 stamp, 24 report

	/** Logs in (the login screen stores the user's group, $wdgid.txt) and opens index. */
	static index homeAs(String name, String pass) {
		login(name, pass);
		return home();
	}

	/** Opens the row's moderation popup (tx9) and picks the item. */
	static void popup(View row, String item) {
		click(row.findViewById(R.id.tx9));
		// The content view is either the ListView itself or a group whose first child is the list.
		android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView l = (ListView) (p.getContentView() instanceof ListView ? p.getContentView() : ((ViewGroup) p.getContentView()).getChildAt(0));
		// Items match by equality with the adapter's item, so item must be the exact label.
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (item.equals(l.getAdapter().getItem(i))) {
				l.performItemClick(null, i, i);
				// Runs the queued main-looper tasks so any dialog shown by the click exists before
				// button() is called.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		// Reached only when no item in the list equals the label.
		throw new AssertionError("no " + item);
	}

	@Test
	public void moderateFromListRowPopup() throws Exception {
		index h = homeAs("moder", "moder123");
		popup(rowWith(feed(h), "回复可见的小技巧"), "锁定帖子");
		// Locking asks one question: positive locks and negative unlocks. The pin items work the
		// same way, with negative on the site-wide pin cancelling it.
		Assert.assertEquals("你或许需要?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		button(AlertDialog.BUTTON_POSITIVE);
		toast("帖子已锁定");
		popup(rowWith(feed(h), "回复可见的小技巧"), "锁定帖子");
		button(AlertDialog.BUTTON_NEGATIVE);
		toast("帖子已解除锁定");
		popup(rowWith(feed(h), "回复可见的小技巧"), "板块顶置");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("置顶成功");
		popup(rowWith(feed(h), "回复可见的小技巧"), "全站顶置");
		button(AlertDialog.BUTTON_NEGATIVE);
		toast("已取消置顶");
		popup(rowWith(feed(h), "付费教程"), "删除帖子");
		Assert.assertEquals("删除帖子无法恢复,谨慎操作?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		button(AlertDialog.BUTTON_POSITIVE);
		toast("删除成功");
		// A fresh index reloads the list, which shows the deletion took effect on the server.
		index again = home();
		Assert.assertFalse(shown(feed(again)).contains("付费教程"));
		h.finish();
		again.finish();

		// the popup has no role check: the server refuses a plain member
		qd.sfdl = "f";
		index m = homeAs("alice", "alice123");
		popup(rowWith(feed(m), "回复可见的小技巧"), "锁定帖子");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("没有权限");
		// The returned address is not kept, so qd.url stays on the dead port for the rest of this
		// test.
		offline();
		popup(rowWith(feed(m), "回复可见的小技巧"), "删除帖子");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("服务器连接失败,请稍候再试");
	}

	/** Points the app at a port where no server listens; returns the address it had. */
	static String offline() throws java.io.IOException {
		String was = qd.url;
		// Port 0 asks the system for a free port. Closing the socket at the end of the try leaves
		// nothing listening there, so the app's connections fail.
		try (java.net.ServerSocket gone = new java.net.ServerSocket(0)) {
			qd.url = "http://127.0.0.1:" + gone.getLocalPort();
		}
		return was;
	}

	/** Opens thread tid as a list row does and waits for its title. */
	static tzxq thread(index from, int tid, final String title) {
		// tzxq reads the thread id from the static index.tid, so it must be set before open; the
		// Intent only names the class.
		index.tid = tid;
		final tzxq t = open(tzxq.class, new Intent(from, tzxq.class));
		until("the thread " + title, () -> shown(t.getWindow().getDecorView()).contains(title));
		return t;
	}

	@Test
	public void moderateAndStampFromThreadMenu() {
		index h = homeAs("admin", "admin123");
		tzxq t = thread(h, 3, "回复可见的小技巧");
		click(t.findViewById(R.id.tx13));
		View menu = decor(dialog("板块置顶"));
		// The contains check fixes the order of the last four items on the admin's menu.
		Assert.assertTrue(shown(menu), shown(menu).contains("全站置顶\n删除帖子\n编辑帖子\n印章设置"));
		tap(menu, "板块置顶");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("置顶成功");

		click(t.findViewById(R.id.tx13));
		// Stamps take two levels: the stamp item opens a list of stamp names, and a confirm dialog
		// then names the chosen stamp.
		tap(decor(dialog("印章设置")), "印章设置");
		tap(decor(dialog("精华")), "精华");
		Assert.assertEquals("是否将该帖设置为:精华", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		button(AlertDialog.BUTTON_POSITIVE);
		toast("已设置为精华");
		click(t.findViewById(R.id.tx13));
		tap(decor(dialog("印章设置")), "印章设置");
		tap(decor(dialog("版主推荐")), "版主推荐");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("已设置为版主推荐");
		t.finish();
		h.finish();

		// a moderator's menu has no stamps
		qd.sfdl = "f";
		index m = homeAs("moder", "moder123");
		tzxq u = thread(m, 2, "今天的风景");
		click(u.findViewById(R.id.tx13));
		View menu2 = decor(dialog("锁定帖子"));
		Assert.assertFalse(shown(menu2).contains("印章设置"));
		tap(menu2, "锁定帖子");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("帖子已锁定");
		// After locking, reopening thread 2 waits for the lock notice instead of the title.
		tzxq locked = thread(m, 2, "已锁定，禁止评论");
		click(locked.findViewById(R.id.tx13));
		tap(decor(dialog("删除帖子")), "删除帖子");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("删除成功");
	}

	@Test
	public void reportThreadBothWays() throws Exception {
		index out = home();
		// Logged out, the report item goes straight to the server's not-logged-in toast, with no
		// dialog.
		popup(rowWith(feed(out), "今天的风景"), "举报帖子");
		toast("Failure NO 未登录 ！");
		out.finish();

		index h = homeAs("bob", "bob123");
		popup(rowWith(feed(h), "今天的风景"), "举报帖子");
		// Confirming with empty text only toasts, so the popup must be opened again for the next
		// try.
		button(AlertDialog.BUTTON_POSITIVE);
		toast("请输入举报描述");
		popup(rowWith(feed(h), "今天的风景"), "举报帖子");
		// The report dialog has one EditText, found by class with no text to match.
		find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class, null).setText("广告");
		button(AlertDialog.BUTTON_POSITIVE);
		toast("举报成功");

		tzxq t = thread(h, 1, "欢迎来到论坛");
		// In the thread view, tx8 opens the jubao report screen.
		click(t.findViewById(R.id.tx8));
		jubao j = open(jubao.class, next(t));
		// jubao checks a reason first, then the description.
		click(j.findViewById(R.id.xxbj2));
		toast("请选择举报原因");
		// dx3 is ticked before dx1, and the server keeps that order as "3,1".
		j.findViewById(R.id.dx3).performClick();
		j.findViewById(R.id.dx1).performClick();
		click(j.findViewById(R.id.xxbj2));
		toast("请输入举报描述内容");
		// a blank description: the server answers another title and the screen stays open
		((EditText) j.findViewById(R.id.bjk1)).setText(" ");
		click(j.findViewById(R.id.xxbj2));
		// Lets the reply to the blank description land while the screen stays open.
		quiet(false);
		((EditText) j.findViewById(R.id.bjk1)).setText("标题党");
		click(j.findViewById(R.id.xxbj2));
		until("the report sent", j::isFinishing);
		Assert.assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
		// Opened with an empty Intent, jubao reports the same thread again; the server refuses it
		// and the screen still closes.
		jubao again = open(jubao.class, new Intent());
		again.findViewById(R.id.dx2).performClick();
		((EditText) again.findViewById(R.id.bjk1)).setText("重复");
		click(again.findViewById(R.id.xxbj2));
		toast("您已举报过该帖子");
		Assert.assertTrue(again.isFinishing());

		// both reports reach the report management page, with the reasons in the order they were ticked
		String[] c = {null};
		http("/api/login.html", c, "user=admin", "pass=admin123");
		// No form entries, so this posts an empty body in the admin session.
		String page = http("/?plugins/jubao.html", c);
		// Each report appears as the user, the reason codes and the description. The report from
		// the list row carries reason 6.
		Assert.assertTrue(page, page.contains("bob: 6|广告") && page.contains("bob: 3,1|标题党"));
	}

	// ------------------------------------------------------------ 36 post a thread, 59 pick users to @

	/** A real image file in the device's shared storage, where the photo picker looks. */
	static File image(String dir, String name, int rgb) throws Exception {
		// name may hold a subfolder, as in "Camera/sunrise.jpg", which is why the parents are
		// created.
		File f = new File(Environment.getExternalStoragePublicDirectory(dir), name);
		f.getParentFile().mkdirs();
		// ImageIO writes a real 24 by 16 single-colour image. A name not ending in "png" is
		// written as JPEG.
		java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(24, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 24; x++) for (int y = 0; y < 16; y++) b.setRGB(x, y, rgb);
		javax.imageio.ImageIO.write(b, name.endsWith("png") ? "png" : "jpg", f);
		return f;
	}

	/** Picks the photo through the photo picker the editor (release or bdbj) starts (tx26), and hands its answer back. */
	static void pickPhoto(android.app.Activity r, String name) {
		click(r.findViewById(R.id.tx26));
		// Captures the picker request so its answer can be routed back to the editor.
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(r).getNextStartedActivityForResult();
		tp.xz.SelectedPhotoActivity picker = open(tp.xz.SelectedPhotoActivity.class, asked.intent);
		ListView l = find(picker.getWindow().getDecorView(), ListView.class, null);
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (String.valueOf(l.getAdapter().getItem(i)).endsWith(name)) l.performItemClick(null, i, i);
		Assert.assertTrue(picker.isFinishing());
		// Delivers the picker's result code and data to the editor as if the picker had returned.
		shadowOf(r).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Picks the video through the editor's video dialog (tx10): the system picker answers with the Uri. */
	static void pickVideo(android.app.Activity editor, android.net.Uri video) {
		click(editor.findViewById(R.id.tx10));
		// The negative button of the video dialog goes on to the system picker.
		button(AlertDialog.BUTTON_NEGATIVE);
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(video));
	}

	/** Picks an empty .mp4 in Downloads, whose document id holds its path as newer versions give it, and confirms it: the stand-in answers a text that is no link. */
	static void pickEmptyVideo(android.app.Activity editor) throws Exception {
		File empty = new File(editor.getCacheDir(), "empty.mp4");
		Assert.assertTrue(empty.createNewFile());
		// The document id is "raw:" followed by the file's absolute path.
		pickVideo(editor, documents(editor, "com.android.providers.downloads.documents", "raw:" + empty));
		button(AlertDialog.BUTTON_POSITIVE);
	}

	/** The Uri of the document of a documents provider with the authority, such as the system's (getFile reads such Uris as documents). */
	static android.net.Uri documents(android.app.Activity a, String authority, String id) {
		android.content.ComponentName provider = new android.content.ComponentName(a.getPackageName(), authority);
		// Registers a provider with this authority and the documents interface filter in the
		// shadow package manager, so DocumentsContract recognises the built Uri as a document Uri.
		android.content.pm.ProviderInfo info = shadowOf(a.getPackageManager()).addProviderIfNotPresent(provider);
		info.authority = authority;
		shadowOf(a.getPackageManager()).addOrUpdateProvider(info);
		shadowOf(a.getPackageManager()).addIntentFilterForProvider(provider, new android.content.IntentFilter(android.provider.DocumentsContract.PROVIDER_INTERFACE));
		return android.provider.DocumentsContract.buildDocumentUri(authority, id);
	}

	/** Opens the @ picker from the editor, waits for the friends and taps the one named; the editor shows the mentions on return. */
	static at mention(ActivityController<release> c, String name) {
		click(c.get().findViewById(R.id.tx11));
		final at a = open(at.class, next(c.get()));
		final View list = a.findViewById(R.id.tag_unhandled_key_event_manager);
		// For an empty name, contains("") is always true, so this waits only for a non-empty list.
		until("the friends to mention", () -> !shown(list).isEmpty() && shown(list).contains(name));
		// An empty name leaves the picker open so the caller can press back there.
		if (!name.isEmpty()) {
			click(((ViewGroup) rowWith(list, name)).getChildAt(0));
			Assert.assertTrue(a.isFinishing());
			// Cycling the controller runs the editor's restart and resume path, as on return from
			// the picker, and that path shows the picked mentions.
			c.pause().stop().restart().start().resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return a;
	}

	@Test
	public void postThreadWithImagesEmojiMentionsHiddenPaidAndBoard() throws Exception {
		image(Environment.DIRECTORY_PICTURES, "hill.png", 0x3366cc);
		image(Environment.DIRECTORY_DCIM, "Camera/sunrise.jpg", 0xff9933);
		// Clears statics that other tests may leave set: the chosen board and the picked mentions.
		release.forum = null;
		atlist.at = "";
		index out = home();
		click(out.findViewById(R.id.xxbj9));
		// The post button opens a dialog whose kp2 item leads to the editor; logged out, it only
		// toasts.
		click(dialog(R.id.kp2).findViewById(R.id.kp2));
		toast("Failure NO 未登录 ！");
		out.finish();

		login("alice", "alice123");
		index h = home();
		click(h.findViewById(R.id.xxbj9));
		click(dialog(R.id.kp2).findViewById(R.id.kp2));
		Intent toRelease = next(h);
		Assert.assertEquals(release.class.getName(), toRelease.getComponent().getClassName());
		// The controller is kept so the editor can be cycled through its lifecycle after the
		// pickers return.
		ActivityController<release> c = start(release.class, toRelease);
		final release r = c.get();
		click(r.findViewById(R.id.xxbj13));
		toast("标题与内容不能为空噢");

		((EditText) r.findViewById(R.id.bjk1)).setText("山顶日出记");
		((EditText) r.findViewById(R.id.bjk2)).setText("凌晨四点出发");
		((EditText) r.findViewById(R.id.bjk2)).setSelection(6);
		click(r.findViewById(R.id.tx8));
		click(r.findViewById(R.id.bitch_v));
		Assert.assertEquals("凌晨四点出发#[write_face_1]#", ((EditText) r.findViewById(R.id.bjk2)).getText().toString());
		// With a title and content but no board, posting stops at the board toast and wb2 still
		// reads the publish label.
		click(r.findViewById(R.id.xxbj13));
		toast("请选择发布板块");
		Assert.assertEquals("发布", ((TextView) r.findViewById(R.id.wb2)).getText().toString());

		pickPhoto(r, "hill.png");
		until("the first upload", () -> r.findViewById(R.id.tx15).getVisibility() == View.VISIBLE);
		pickPhoto(r, "sunrise.jpg");
		// The second upload fills tx17, and the progress bar xxbj14 is hidden again.
		until("the second upload", () -> r.findViewById(R.id.tx17).getVisibility() == View.VISIBLE && r.findViewById(R.id.xxbj14).getVisibility() == View.GONE);
		// a video with no path (a cloud app's) is refused; an empty one from Downloads is refused by the server
		pickVideo(r, android.net.Uri.parse("content://com.example.cloud/video/7"));
		toast("非正确视频路径");
		pickEmptyVideo(r);
		toast("上传视频失败");

		// Cancelling the @ list drops the mentions picked so far
		mention(c, "admin");
		Assert.assertEquals("@admin ", ((TextView) r.findViewById(R.id.wb19)).getText().toString());
		// xxbj16 clears the mentions, so the next pick replaces "@admin " instead of adding to it.
		click(r.findViewById(R.id.xxbj16));
		mention(c, "bob");
		Assert.assertEquals("@bob ", ((TextView) r.findViewById(R.id.wb19)).getText().toString());

		click(r.findViewById(R.id.xxbj9));
		fatiebankuaixuanze boards = open(fatiebankuaixuanze.class, next(r));
		final View bl = boards.findViewById(R.id.tag_unhandled_key_event_manager);
		until("the boards", () -> shown(bl).contains("资源"));
		click(((ViewGroup) rowWith(bl, "综合")).getChildAt(0));
		Assert.assertTrue(boards.isFinishing());
		// The lifecycle cycle makes the editor pick up the chosen board, shown in wb10.
		c.pause().stop().restart().start().resume();
		Assert.assertEquals("综合", ((TextView) r.findViewById(R.id.wb10)).getText().toString());

		// kg2 is the hidden-content switch; it ends up as hide=1 on the server.
		r.findViewById(R.id.kg2).performClick();
		// The paid switch opens an amount dialog. Confirming it empty turns the switch back off,
		// while 15 keeps it on and becomes gold=15.
		click(r.findViewById(R.id.kg1));
		button(AlertDialog.BUTTON_POSITIVE);
		Assert.assertFalse("an empty amount turns the paid switch off", ((android.widget.CompoundButton) r.findViewById(R.id.kg1)).isChecked());
		click(r.findViewById(R.id.kg1));
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bjk1)).setText("15");
		button(AlertDialog.BUTTON_POSITIVE);
		Assert.assertTrue(((android.widget.CompoundButton) r.findViewById(R.id.kg1)).isChecked());

		click(r.findViewById(R.id.xxbj13));
		until("the posted thread", r::isFinishing);
		// The success toast uses a custom view, so its text is read from the views it shows.
		Assert.assertTrue(shown(ShadowToast.getLatestToast().getView()).contains("发布成功,等待审核通过 !"));

		index again = home();
		Assert.assertTrue(shown(feed(again)).contains("山顶日出记"));
		String[] ck = {null};
		http("/api/login.html", ck, "user=alice", "pass=alice123");
		// Reads the new thread back as tid 7 in a fresh session.
		org.json.JSONObject t = new org.json.JSONObject(http("/api/article.html?tid=7", ck)).getJSONObject("data");
		Assert.assertEquals("山顶日出记", t.getJSONObject("thread_data").getString("title"));
		Assert.assertEquals(2, t.getJSONObject("thread_data").getInt("fid"));
		Assert.assertEquals(1, t.getJSONObject("thread_data").getInt("hide"));
		Assert.assertEquals(15, t.getJSONObject("thread_data").getInt("gold"));
		// The content starts with the text and emoji, then the remaining mention, then the image
		// HTML; the cancelled mention is gone.
		Assert.assertTrue(t.getJSONObject("post_data").getString("content"), t.getJSONObject("post_data").getString("content").startsWith("凌晨四点出发#[write_face_1]#@bob <p><img"));
		String[] img = t.getJSONObject("thread_data").getString("img").split(",");
		// Both uploads are stored as one comma-joined list.
		Assert.assertEquals(2, img.length);
		Assert.assertTrue(img[0] + img[1], img[0].contains("/upload/") && img[1].contains("/upload/"));
	}

	@Test
	public void postsAfterAFailedUploadWithTheLastThreeOfNineImagesRemoved() throws Exception {
		image(Environment.DIRECTORY_PICTURES, "dot.png", 0x33cc66);
		login("alice", "alice123");
		final release r = start(release.class, new Intent()).get();
		// The nine image slots in the order the picks fill them.
		int[] remove = {R.id.tx15, R.id.tx17, R.id.tx19, R.id.tx21, R.id.tx23, R.id.tx25, R.id.tx29, R.id.tx31, R.id.tx33};
		// an upload that fails (the server gone) hides its bar and progress, and the next pick takes its slot again
		String server = offline();
		pickPhoto(r, "dot.png");
		// A failed upload hides both xxbj14 and jdt1, and leaves the slot free for the next pick.
		until("the failed upload", () -> r.findViewById(R.id.xxbj14).getVisibility() == View.GONE);
		Assert.assertEquals(View.GONE, r.findViewById(R.id.jdt1).getVisibility());
		qd.url = server;
		for (final int id : remove) {
			pickPhoto(r, "dot.png");
			// Waits for the slot and for the bar to clear, so one upload finishes before the next
			// pick starts.
			until("the upload", () -> r.findViewById(id).getVisibility() == View.VISIBLE && r.findViewById(R.id.xxbj14).getVisibility() == View.GONE);
		}
		// Removes the ninth, eighth and seventh images in that order by clicking each shown slot.
		for (int k = 8; k >= 6; k--) {
			Assert.assertEquals(View.VISIBLE, r.findViewById(remove[k]).getVisibility());
			click(r.findViewById(remove[k]));
		}
		Assert.assertEquals(View.GONE, r.findViewById(R.id.xdbj10).getVisibility());
		Assert.assertEquals(View.VISIBLE, r.findViewById(R.id.tx25).getVisibility());
		click(r.findViewById(R.id.tx26));
		// The picker's request code names the slot to fill: 7 means slots 1 to 6 are still in use.
		Assert.assertEquals("the next pick fills slot 7", 7, shadowOf(r).getNextStartedActivityForResult().requestCode);
		((EditText) r.findViewById(R.id.bjk1)).setText("六张图");
		((EditText) r.findViewById(R.id.bjk2)).setText("六张");
		release.forum = 2; // as the board screen (bankuaixuanzelist) sets it
		click(r.findViewById(R.id.xxbj13));
		until("the posted thread", r::isFinishing);
		String[] ck = {null};
		// No login here: ck stays empty, so the thread is read without a session.
		String[] img = new org.json.JSONObject(http("/api/article.html?tid=7", ck)).getJSONObject("data").getJSONObject("thread_data").getString("img").split(",");
		Assert.assertEquals(6, img.length);
		// The six kept images are sent in order, as the uploads stored as 1.png to 6.png.
		for (int i = 0; i < 6; i++) Assert.assertEquals(qd.url + "/upload/" + (i + 1) + ".png", img[i]);
	}

	@Test
	public void backInTheMentionPickerDropsTheMentions() {
		login("alice", "alice123");
		ActivityController<release> c = start(release.class, new Intent());
		// The first call picks a mention; the second opens the picker and picks nothing.
		mention(c, "bob");
		at back = mention(c, "");
		// Back in the picker clears atlist.at, which drops the mention picked earlier as well.
		back.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		Assert.assertTrue(back.isFinishing());
		Assert.assertEquals("Back in the picker drops the mentions", "", atlist.at);
	}
}
