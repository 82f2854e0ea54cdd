/*
 * Robolectric tests that drive the account features through the real screens. The helpers chain:
 * my builds on myPage, settings and audit build on my, and editor builds on settings. They log in,
 * bring index to its my page (index.ymgl[3]), and open settings, the audit list or the profile
 * editor. Each test then clicks through and checks toasts, snackbars, dialogs and loaded URLs.
 * Several tests change the server state for the same accounts through the app or HomeTest.as, so
 * the steps inside a test depend on their order.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The account side of index's my page, the settings screen appsz and what it opens. */
public class AccountTest extends AppTest {
	/** Logs in, opens index on its my page and waits for the header (which also stores the group id). */
	static index my(String name, String pass) {
		return myPage(name, pass).get();
	}

	static ActivityController<index> myPage(String name, String pass) {
		// Login comes first so that index starts with the account; xxbj5 brings up the my page,
		// and until waits for its header name.
		login(name, pass);
		ActivityController<index> c = start(index.class, null);
		index h = c.get();
		click(h.findViewById(R.id.xxbj5));
		until("the my header", () -> name.equals(text(index.ymgl[3], R.id.wb1)));
		return c;
	}

	static View mine(int id) {
		// Ids are searched inside the my page's root, not the whole activity.
		return index.ymgl[3].findViewById(id);
	}

	/** Settings, as the my page's 设置 opens it. */
	static appsz settings(index h) {
		// The click makes index start appsz, and that started intent is what the screen is opened
		// from.
		click(mine(R.id.xdbj9));
		return open(appsz.class, next(h));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d) {
		// Only the positive button is ever pressed; the tests reach the other paths through their
		// input, not by cancelling.
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/** A long press as a finger makes it: down, held past the long-press time, up; returns the one screen it started. */
	static Intent longPress(Activity a, View v) {
		long t = android.os.SystemClock.uptimeMillis();
		// Both events share down time t, so they form one gesture; idleFor moves the main looper
		// 100 ms past the long-press timeout so the long-press callback runs before the up event.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
		Intent i = next(a);
		// Fails when the gesture also fired the plain click, which would have started a second
		// screen.
		Assert.assertNull("a second screen", shadowOf(a).getNextStartedActivity());
		return i;
	}

	/**
	 * From now on, the text of each snackbar the activity shows, as it is added to the screen. A bar's life runs on the
	 * looper's clock, which Robolectric moves on by a frame each time an animation asks for one, so a bar shown while the
	 * screen animates (the feed's fade) can time out before the test looks.
	 */
	static List<String> bars(Activity a) {
		List<String> shown = new ArrayList<>();
		((ViewGroup) a.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				TextView t = child.findViewById(android.support.design.R.id.snackbar_text);
				if (t != null) shown.add(t.getText().toString());
			}

			public void onChildViewRemoved(View parent, View child) {}
		});
		return shown;
	}

	/** A small PNG in the app's cache, as a picker hands it back. */
	static Intent picked(Activity a) throws Exception {
		// Written into the external cache directory and handed back as a file: URI in the Intent's
		// data.
		File f = new File(a.getExternalCacheDir(), "pick.png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(png());
		}
		return new Intent().setData(Uri.fromFile(f));
	}

	static byte[] png() {
		// A 4×4 ARGB bitmap compressed as PNG at quality 100 gives a small, valid image to upload.
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
		b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
		return o.toByteArray();
	}

	@Test
	public void rechargeIsRefusedWithoutAValidCardKey() {
		index h = my("alice", "alice123");
		click(mine(R.id.xdbj8));
		AlertDialog d = alert();
		Assert.assertEquals("输入卡密", find(decor(d), EditText.class, null).getHint().toString());
		press(d);
		Assert.assertEquals("请输入卡密", toast());
		click(mine(R.id.xdbj8));
		find(decor(alert()), EditText.class, null).setText("ABCD-1234-EFGH");
		// bars is attached only now, so the list holds nothing but the reply to this key.
		List<String> bars = bars(h);
		press(alert());
		until("the answer", () -> !bars.isEmpty());
		Assert.assertEquals(Collections.singletonList("卡密无效或已被使用"), bars);
	}

	@Test
	public void exchangeAndWithdraw() {
		index h = my("alice", "alice123");
		click(mine(R.id.xxbj8));
		Dialog full = dialog("兑换与提现");
		View list = find(decor(full), android.support.v7.widget.RecyclerView.class, null);
		until("the goods", () -> shown(list).contains("改名卡"));
		System.out.println("== 兑换与提现\n" + shown(decor(full)));
		click(rowWith(list, "头像框").findViewById(R.id.xdbj1));
		Assert.assertEquals("兑换还没有开放,请联系客服", toast());
		click(rowWith(list, "改名卡").findViewById(R.id.xdbj1));
		Assert.assertTrue(shown(decor(alert())).contains("消耗100金币兑换一张改名卡"));
		press(alert());
		toast("兑换成功，消耗100金币");
		click(rowWith(list, "金币提现").findViewById(R.id.xdbj1));
		press(alert());
		tixian t = open(tixian.class, next(h));
		WebView w = find(t.getWindow().getDecorView(), WebView.class, null);
		until("the withdraw page", () -> shadowOf(w).getLastLoadedUrl() != null);
		Assert.assertEquals(qd.url + "/?u/alice/tixian.html", shadowOf(w).getLastLoadedUrl());
		// Only the cookie's prefix is checked here; fullWebView checks its full form.
		Assert.assertTrue(CookieManager.getInstance().getCookie(qd.url).startsWith("HYBBS_HEX="));
	}

	@Test
	public void changeTheBackground() throws Exception {
		index out = open(index.class, new Intent());
		click(out.findViewById(R.id.xxbj5));
		click(index.ymgl[3].findViewById(R.id.xdbj2));
		Assert.assertEquals("Failure NO 未登录 ！点击头像登录", toast());

		index h = my("alice", "alice123");
		click(mine(R.id.xdbj2));
		Dialog sheet = dialog("从相册选择");
		android.widget.GridView grid = find(decor(sheet), android.widget.GridView.class, null);
		until("the preset backgrounds", () -> grid.getChildCount() == 3);
		List<String> bars = bars(h);
		click(grid.getChildAt(1));
		until("the upload", () -> !bars.isEmpty());
		Assert.assertEquals(Collections.singletonList("上传成功"), bars);
		Assert.assertFalse(sheet.isShowing());

		click(mine(R.id.xdbj2));
		click(dialog("从相册选择").findViewById(R.id.an1));
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(h).getNextStartedActivityForResult();
		Assert.assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		shadowOf(h).receiveResult(pick.intent, Activity.RESULT_OK, picked(h));
		AlertDialog wait = alert();
		Assert.assertEquals("正在努力上传背景图...", shadowOf(wait).getMessage().toString());
		until("the second upload", () -> !wait.isShowing());
		// bars was attached before the first upload, so both uploads' bars are in it, in order.
		Assert.assertEquals(Arrays.asList("上传成功", "上传成功"), bars);
	}

	/** The audit screen as a reviewer reaches it: the entry shows from index's next start, once the group id is stored. */
	static shenhe audit(String name, String pass) {
		my(name, pass);
		// A fresh index is opened after my(), and xxbj21 is checked on it.
		index h = open(index.class, new Intent());
		Assert.assertEquals(View.VISIBLE, mine(R.id.xxbj21).getVisibility());
		click(mine(R.id.xdbj10));
		shenhe a = open(shenhe.class, next(h));
		until("the pending thread", () -> shown(a.getWindow().getDecorView()).contains("新人求助"));
		return a;
	}

	static View pending(shenhe a) {
		// Rows are matched by title, so the helper works at whatever position the pending thread
		// has.
		return rowWith(listOf(a.getWindow().getDecorView(), shenhe.v7lbspq), "新人求助");
	}

	@Test
	public void auditApproves() {
		index h = my("alice", "alice123");
		Assert.assertNotEquals(View.VISIBLE, mine(R.id.xxbj21).getVisibility());
		click(mine(R.id.xdbj10));
		Assert.assertEquals("无审核权限!", toast());
		Assert.assertEquals(shenhe.class.getName(), longPress(h, mine(R.id.xxbj11)).getComponent().getClassName());

		shenhe a = audit("moder", "moder123");
		click(pending(a).findViewById(R.id.xdbj1));
		shen s = open(shen.class, next(a));
		WebView w = find(s.getWindow().getDecorView(), WebView.class, null);
		until("the thread page", () -> shadowOf(w).getLastLoadedUrl() != null);
		Assert.assertEquals(qd.url + "/?t/6.html", shadowOf(w).getLastLoadedUrl());
		// stale is taken from screen a before b is opened, so it keeps a's row after b lists the
		// thread again.
		View stale = pending(a);
		shenhe b = open(shenhe.class, new Intent());
		until("the pending thread again", () -> shown(b.getWindow().getDecorView()).contains("新人求助"));
		click(pending(b).findViewById(R.id.textinput_helper_text));
		Assert.assertEquals("是否确认当前操作?", shadowOf(alert()).getMessage().toString());
		press(alert());
		toast("审核通过");
		Assert.assertEquals(0, shenhe.v7lbspq.getItemCount());
		// The first audit screen still lists it: approving it again is refused.
		click(stale.findViewById(R.id.textinput_helper_text));
		press(alert());
		toast("审核失败，请稍候再试");
	}

	@Test
	public void auditDeletes() throws Exception {
		shenhe a = audit("admin", "admin123");
		click(pending(a).findViewById(R.id.tx2));
		press(alert());
		toast("删除成功");
		Assert.assertEquals(0, shenhe.v7lbspq.getItemCount());

		// A moderator deletes the next pending thread meanwhile: the server refuses the delete and the row stays.
		int tid = new org.json.JSONObject(HomeTest.as("alice", "alice123", "/api/thread_add.html", "forum=3", "title=再次求助", "content=内容")).getInt("tid");
		shenhe b = open(shenhe.class, new Intent());
		until("the new pending thread", () -> shown(b.getWindow().getDecorView()).contains("再次求助"));
		HomeTest.as("moder", "moder123", "/?s=thread/del", "id=" + tid);
		click(rowWith(listOf(b.getWindow().getDecorView(), shenhe.v7lbspq), "再次求助").findViewById(R.id.tx2));
		press(alert());
		toast("帖子不存在");
		Assert.assertEquals(1, shenhe.v7lbspq.getItemCount());
	}

	@Test
	public void clearTheCache() throws Exception {
		index out = open(index.class, new Intent());
		click(out.findViewById(R.id.xxbj5));
		appsz a = settings(out);
		Assert.assertNotEquals(View.VISIBLE, a.findViewById(R.id.app_set_xxbjs).getVisibility());
		click(a.findViewById(R.id.app_set_xxbj7));
		Assert.assertEquals("Failure NO 未登录 ！", toast());

		index h = my("alice", "alice123");
		try (FileOutputStream o = new FileOutputStream(new File(h.getCacheDir(), "img.cache"))) {
			o.write(new byte[3072]);
		}
		a = settings(h);
		Assert.assertEquals("3.00KB", text(a.getWindow().getDecorView(), R.id.wb1));
		click(a.findViewById(R.id.app_set_xxbj7));
		Assert.assertEquals("是否清理应用缓存?", shadowOf(alert()).getMessage().toString());
		press(alert());
		Assert.assertEquals("清理成功", toast());
		Assert.assertEquals("0.00KB", text(a.getWindow().getDecorView(), R.id.wb1));
	}

	@Test
	public void reviewSettingsAndOwnThreadBeforeTheGroupIsStored() {
		index h = my("alice", "alice123");
		// As right after the first login, before the profile's answer stores the group id.
		new File(h.getFilesDir(), "wdgid.txt").delete();
		click(mine(R.id.xdbj10));
		Assert.assertEquals("无审核权限!", toast());
		appsz a = settings(h);
		click(a.findViewById(R.id.app_set_xxbj7));
		Assert.assertEquals("是否清理应用缓存?", shadowOf(alert()).getMessage().toString());
		tzxq t = ThreadTest.thread(2, null).get();
		Assert.assertEquals(View.VISIBLE, t.findViewById(R.id.tx13).getVisibility());
		click(t.findViewById(R.id.tx13));
		Assert.assertTrue(shadowOf(alert()).getMessage().toString().startsWith("你或许需要?"));
	}

	@Test
	public void serverCleanupByTheAdmin() {
		index h = my("admin", "admin123");
		appsz a = settings(h);
		// rzdax reads "0" until the admin login's reply fills it, so the test waits before
		// building the item text from it.
		until("the log size from the admin login", () -> !"0".equals(a.rzdax));
		click(a.findViewById(R.id.app_set_xxbj7));
		Dialog menu = dialog("尊敬的管理员，您好");
		System.out.println("== menu\n" + shown(decor(menu)));
		click(find(decor(menu), TextView.class, "清理日志" + a.rzdax + "MB"));
		// This toast carries its own view, so its text is found inside getView.
		until("the notification", () -> ShadowToast.shownToastCount() > 0 && find(ShadowToast.getLatestToast().getView(), TextView.class, "清理成功 !") != null);
		Assert.assertEquals("0.000", a.rzdax);
	}

	@Test
	public void privacyAboutHelpAndLogout() {
		ActivityController<index> c = myPage("alice", "alice123");
		index h = c.get();
		appsz a = settings(h);
		click(a.findViewById(R.id.app_set_xxbj5));
		llq p = open(llq.class, next(a));
		Assert.assertEquals(qd.url + "/yszc.html", shadowOf(find(p.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl());

		Assert.assertEquals("联系客服", shown(a.findViewById(R.id.xxbj1kf)).trim());
		click(a.findViewById(R.id.xxbj1kf));
		webllq k = open(webllq.class, next(a));
		WebView kw = find(k.getWindow().getDecorView(), WebView.class, null);
		until("the service page", () -> shadowOf(kw).getLastLoadedUrl() != null);
		Assert.assertEquals(qd.url + "/kf", shadowOf(kw).getLastLoadedUrl());

		click(a.findViewById(R.id.app_set_xxbj9));
		guanyuwomen g = open(guanyuwomen.class, next(a));
		click(g.findViewById(R.id.xdbj5));
		Assert.assertTrue(shadowOf(g).getNextStartedActivity().getDataString().endsWith("uin=900000003"));
		click(a.findViewById(R.id.app_set_xxbj11));
		Assert.assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("uin=123456789&card_type=group"));
		// Without QQ on the device no app takes the card links.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(g.findViewById(R.id.xdbj5));
		Assert.assertEquals("没有安装该软件", toast());
		// Clearing the first toast makes the next read the settings screen's own toast.
		ShadowToast.reset();
		click(a.findViewById(R.id.app_set_xxbj11));
		Assert.assertEquals("没有安装该软件", toast());
		// Switched back off so that later started intents are not checked.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		click(a.findViewById(R.id.app_set_xxbjs));
		Assert.assertTrue(a.isFinishing());
		Assert.assertEquals("f", qd.sfdl);
		Assert.assertFalse(new File(h.getFilesDir(), "user.txt").exists());
		// After logout, index is taken through stop and restart, and the index it starts next
		// shows the logged-out prompt in its header.
		c.pause().stop().restart().start().resume();
		open(index.class, next(h));
		Assert.assertEquals("点击头像登录", text(index.ymgl[3], R.id.wb1));
	}

	@Test
	public void fullWebView() {
		index h = my("alice", "alice123");
		Intent i = longPress(h, mine(R.id.xdbj9));
		Assert.assertEquals(qd.url, i.getStringExtra("lj"));
		WebViewActivity w = open(WebViewActivity.class, i);
		Assert.assertEquals(qd.url, shadowOf(find(w.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl());
		Assert.assertTrue(CookieManager.getInstance().getCookie(qd.url), CookieManager.getInstance().getCookie(qd.url).matches("HYBBS_HEX=[0-9a-f]{32}"));
	}

	/** The profile editor as settings opens it, once it shows the account. */
	static xiugaiziliao editor(String name, String pass) {
		appsz a = settings(my(name, pass));
		click(a.findViewById(R.id.app_set_xxbj3));
		xiugaiziliao x = open(xiugaiziliao.class, next(a));
		// Waits until both the name in bjk1 and the "(n)天" text in wb11 are shown, so the whole
		// profile has loaded before editing starts.
		until("the account in the editor", () -> name.equals(text(x.getWindow().getDecorView(), R.id.bjk1)) && text(x.getWindow().getDecorView(), R.id.wb11).matches("\\(\\d+\\)天"));
		return x;
	}

	/** Presses the submit text of the picker's dialog (index's announcement sheet may open over it at any time). */
	static void submit(Dialog picker) {
		click(find(decor(picker), TextView.class, "确定"));
	}

	@Test
	public void editProfileAndAvatar() throws Exception {
		xiugaiziliao x = editor("alice", "alice123");
		View v = x.getWindow().getDecorView();
		click(x.findViewById(R.id.xdbj4));
		find(decor(x.mOptionsPickerView.dialog), android.widget.NumberPicker.class, null).setValue(1);
		submit(x.mOptionsPickerView.dialog);
		click(x.findViewById(R.id.xdbj5));
		// DatePicker months are zero-based, so 5 is June; the age checked is the current year
		// minus 1995, with month and day ignored.
		find(decor(x.mTimePickerView.dialog), DatePicker.class, null).updateDate(1995, 5, 1);
		submit(x.mTimePickerView.dialog);
		Assert.assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1995), text(v, R.id.wb13));
		click(x.findViewById(R.id.xdbj9));
		submit(x.mCityPickerView.dialog);
		((EditText) x.findViewById(R.id.bjk2)).setText("周末去看海");
		String city = text(v, R.id.wb14);
		click(x.findViewById(R.id.xxbj6));
		toast("资料修改成功");
		Assert.assertTrue(x.isFinishing());

		xiugaiziliao y = open(xiugaiziliao.class, new Intent());
		until("the saved profile", () -> "周末去看海".equals(text(y.getWindow().getDecorView(), R.id.bjk2)));
		// Option 1 of the picker is saved and shown back as 女.
		Assert.assertEquals("女", text(y.getWindow().getDecorView(), R.id.wb12));
		// The saved city drops the picker's labels: "省: A 市: B 区: C" becomes "ABC" after the three
		// replaces.
		Assert.assertEquals(city.replace("省: ", "").replace(" 市: ", "").replace(" 区: ", ""), text(y.getWindow().getDecorView(), R.id.wb14));

		click(y.findViewById(R.id.tx2));
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(y).getNextStartedActivityForResult();
		Assert.assertEquals(1, pick.requestCode);
		List<String> bars = bars(y);
		shadowOf(y).receiveResult(pick.intent, Activity.RESULT_OK, picked(y));
		AlertDialog wait = alert();
		until("the avatar upload", () -> !wait.isShowing());
		Assert.assertEquals(Collections.singletonList("上传成功"), bars);
	}

	/** The account renamed elsewhere: the editor cannot load it and says so. */
	@Test
	public void editorOfARenamedAccount() throws Exception {
		appsz a = settings(my("alice", "alice123"));
		HomeTest.as("alice", "alice123", "/?user/edit.html", "gn=user", "user=alice2");
		// Clearing earlier toasts makes the one read afterwards the editor's.
		ShadowToast.reset();
		click(a.findViewById(R.id.app_set_xxbj3));
		open(xiugaiziliao.class, next(a));
		quiet(false);
		Assert.assertEquals("异常，请返回重新进入", toast());
	}

	@Test
	public void changeUsername() {
		xiugaiziliao x = editor("alice", "alice123");
		((EditText) x.findViewById(R.id.bjk1)).setText("bob");
		click(x.findViewById(R.id.xxbj5));
		Assert.assertTrue(shadowOf(alert()).getMessage().toString().startsWith("修改用户名，登录账号会变更"));
		press(alert());
		toast("用户名已存在");
		((EditText) x.findViewById(R.id.bjk1)).setText("alice2");
		click(x.findViewById(R.id.xxbj5));
		press(alert());
		toast("用户名修改成功");
		Assert.assertEquals(user.class.getName(), next(x).getComponent().getClassName());
		Assert.assertTrue(x.isFinishing());
		Assert.assertEquals("f", qd.sfdl);
		login("alice2", "alice123");
	}

	static void password(xiugaiziliao x, String old, String now) {
		// Opens the password dialog and submits old and new through its two boxes.
		click(x.findViewById(R.id.xdbj6));
		View d = decor(alert());
		((EditText) d.findViewById(R.id.bjk1)).setText(old);
		((EditText) d.findViewById(R.id.bjk2)).setText(now);
		press(alert());
	}

	@Test
	public void changePassword() {
		xiugaiziliao x = editor("alice", "alice123");
		password(x, "", "");
		Assert.assertEquals("请输入原始密码", toast());
		password(x, "alice123", "");
		Assert.assertEquals("请输入新密码", toast());
		password(x, "alice321", "sea-2026");
		toast("原密码错误");
		password(x, "alice123", "sea-2026");
		toast("密码修改成功");
		Assert.assertEquals(user.class.getName(), next(x).getComponent().getClassName());
		Assert.assertEquals("f", qd.sfdl);
		login("alice", "sea-2026");
	}
}
