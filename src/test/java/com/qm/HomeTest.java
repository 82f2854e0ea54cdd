/*
 * Tests the launch path (main's splash, qd, then index) and the home screen: its tabs, the boards,
 * message polling, the keep-alive receiver and exit. The helpers chain the screens as a launcher
 * would: next takes each intent a screen starts, and open builds the following screen from it.
 * Other members' actions go straight to the server over HTTP through as, and site changes the
 * server's /Updates.php answer before a launch reads it. A failing server is made by pointing
 * qd.url, or qd.url1, at a port where nothing listens, then pointing it back.
 */
package com.qm;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** The start path, the home page and its tabs, the boards, polling and exit, run from the launcher. */
public class HomeTest extends AppTest {
	/**
	 * Granted before each test so that launch can go straight on from qd to index;
	 * consentAndPermission denies it again to test the refusal.
	 */
	@Before
	public void storageGranted() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	// ---------------------------------------------------------------- helpers

	/** The splash, skipped with 跳过 once the server's address is in. */
	static ActivityController<main> splash() {
		// Cleared so that the wait below ends only on the address fetched from /Updates.php, not
		// on the one server() set.
		qd.url = null;
		ActivityController<main> c = start(main.class, null);
		// setup does not deliver window focus, so it is sent here as it would be to a window on
		// screen.
		c.windowFocusChanged(true);
		until("the base address from /Updates.php", () -> qd.url != null && qd.url.startsWith("http://127.0.0.1"));
		return c;
	}

	/** Launcher to home: the splash skipped, qd (permission already granted), index. */
	static index launch() {
		main m = splash().get();
		// R.id.kp1 is the 跳过 control; the click moves on to qd at once.
		click(m.findViewById(R.id.kp1));
		// Each next removes the started intent, and open builds the screen from it with its
		// extras.
		qd q = open(qd.class, next(m));
		return open(index.class, next(q));
	}

	/** The view with this id that is not inside the pager (the bottom tab bar). */
	static View bar(index h, int id) {
		// Skipping the pager's subtree keeps a view inside a page that has the same id from
		// matching first.
		View pager = h.findViewById(R.id.hdct1);
		return find(h.getWindow().getDecorView(), id, pager);
	}

	/**
	 * Depth-first, with the skipped view and everything under it left out.
	 */
	static View find(View v, int id, View skip) {
		if (v == skip) return null;
		if (v.getId() == id) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), id, skip);
			if (f != null) return f;
		}
		return null;
	}

	static RecyclerView list(View root, Object adapter) {
		return (RecyclerView) listOf(root, adapter);
	}

	/** Waits until the list shows at least n rows and returns the list. */
	static RecyclerView rows(final View root, final Object adapter, final int n) {
		until(n + " rows", () -> {
			RecyclerView r = list(root, adapter);
			// A laid-out child is required as well, so items in the adapter are not enough: rows
			// must be bound on screen.
			return r != null && r.getAdapter().getItemCount() >= n && r.getChildCount() > 0;
		});
		return list(root, adapter);
	}

	/** Waits until the list with this view shows at least n rows. */
	static RecyclerView rows(final View list, final int n) {
		until(n + " rows", () -> ((RecyclerView) list).getAdapter().getItemCount() >= n && ((RecyclerView) list).getChildCount() > 0);
		return (RecyclerView) list;
	}

	/** A finger drag on a pull-to-refresh layout: down (dy > 0) pulls to refresh, up loads more. */
	static void drag(View layout, int dy) {
		// A pull down starts near the top (y 20) and a push up near the bottom (y 420). For
		// example, dy -400 goes from 420 to 20.
		float y = dy > 0 ? 20 : 420;
		long t = android.os.SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Four moves 10 ms apart, each covering a quarter of dy; with dy 400 from y 20 they reach
		// 120, 220, 320 and 420.
		for (int i = 1; i <= 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4f, 0));
		// The release at t+50 ends the gesture, and the idle after it lets the layout start its
		// refresh or load-more.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y + dy, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** True while the layout shows its refresh or load-more spinner. */
	static boolean busy(ViewGroup layout) {
		// Only the layout's direct children are checked, not views deeper in the list.
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE && (v instanceof ProgressBar || v instanceof com.scwang.smartrefresh.header.WaterDropHeader)) return true;
		}
		return false;
	}

	/** Changes a field of the stand-in's /Updates.php answer (reset to the seed before each test). */
	static void site(String k, String v) throws Exception {
		// The server keeps its /Updates.php answer in this static JSONObject; put replaces one key
		// in place, and server() resets it before each test.
		java.lang.reflect.Field f = forum.ForumServer.class.getDeclaredField("site");
		f.setAccessible(true);
		((org.json.JSONObject) f.get(null)).put(k, v);
	}

	/** What another member does on the site meanwhile: logs in and posts the form, returning the answer. */
	static String as(String name, String pass, String path, String... form) throws Exception {
		String base = forum.ForumServer.start();
		HttpURLConnection c = post(base + "/api/login.html", null, "user=" + name + "&pass=" + pass);
		// Keeps only name=value from the first Set-Cookie header and drops the attributes after
		// ';'. An answer with no such header throws a NullPointerException here.
		String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
		// Reading and closing the login answer completes that exchange before the next request.
		c.getInputStream().close();
		StringBuilder b = new StringBuilder();
		// Each item is split at its first '=': the key is kept as given and the value is
		// URL-encoded in UTF-8, with items joined by '&'. For example, content=a b&c becomes
		// content=a+b%26c.
		for (String kv : form) b.append(b.length() > 0 ? "&" : "").append(kv, 0, kv.indexOf('=') + 1).append(URLEncoder.encode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
		InputStream in = post(base + path, cookie, b.toString()).getInputStream();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// Read byte by byte into a buffer and decoded once at the end, so multi-byte UTF-8
		// characters are never cut apart.
		for (int n; (n = in.read()) >= 0; ) o.write(n);
		return o.toString("UTF-8");
	}

	static HttpURLConnection post(String url, String cookie, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// setDoOutput makes the request a POST; the exchange completes when the caller reads the
		// response.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (cookie != null) c.setRequestProperty("Cookie", cookie);
		c.getOutputStream().write(body.getBytes("UTF-8"));
		return c;
	}

	// ---------------------------------------------------------------- start

	/** The splash (its 9 s countdown is StartTest's): 跳过 and Back both move on to qd at once. */
	@Test
	public void splashSkipAndBack() {
		main m = splash().get();
		Assert.assertTrue(((TextView) m.findViewById(R.id.wb3)).getText().toString().startsWith("跳过"));
		click(m.findViewById(R.id.kp1));
		// Taken right after the click with no wait, so the skip must start qd without going
		// through the looper.
		Intent skipped = shadowOf(m).getNextStartedActivity();
		Assert.assertNotNull("skipped at once", skipped);
		Assert.assertEquals(qd.class.getName(), skipped.getComponent().getClassName());
		Assert.assertTrue(m.isFinishing());

		main b = splash().get();
		// Back is sent straight to onKeyDown, and next waits, so the hand-over may also happen
		// through the looper.
		b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Assert.assertEquals(qd.class.getName(), next(b).getComponent().getClassName());
	}

	/** The countdown's last tick opens qd even when each tick's label runs before the countdown thread goes on. */
	@Test
	@SuppressWarnings("unchecked")
	public void countdownOpensQd() throws Exception {
		// Replaces the paused queue's private listener through reflection, so that every post made
		// from another thread blocks until the main thread has run it.
		ShadowPausedMessageQueue q = Shadow.extract(android.os.Looper.getMainLooper().getQueue());
		java.lang.reflect.Field f = ShadowPausedMessageQueue.class.getDeclaredField("queueListenerRef");
		f.setAccessible(true);
		Class<?> l = Class.forName(ShadowPausedMessageQueue.class.getName() + "$QueueListener");
		// A post from another thread returns once the main thread has run it.
		((AtomicReference<Object>) f.get(q)).set(Proxy.newProxyInstance(l.getClassLoader(), new Class<?>[] {l}, (p, m, a) -> {
			while (Thread.currentThread() != android.os.Looper.getMainLooper().getThread() && !q.isIdle()) Thread.sleep(1);
			return null;
		}));
		// The listener is cleared in finally, so later tests' posts from other threads return at
		// once again.
		try {
			ActivityController<main> c = Robolectric.buildActivity(main.class);
			STARTED.add(c);
			c.get().i = 1; // the last tick
			// setup starts the countdown from the value set just above.
			c.setup();
			Assert.assertEquals(qd.class.getName(), next(c.get()).getComponent().getClassName());
		} finally {
			((AtomicReference<Object>) f.get(q)).set(null);
		}
	}

	/** With the labels running behind the countdown, each shows its own tick and only the last opens qd. */
	@Test
	public void countdownLabelsBehind() throws Exception {
		main m = start(main.class, null).get();
		// The countdown thread is found by its class being nested in main.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith(main.class.getName() + "$")) {
				t.interrupt(); // its 1 s sleeps end at once: the ticks run ahead of the main thread
				t.join(BUDGET);
			}
		// Runs every label the ticks posted, in the order they were posted.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The last label to run shows the final tick, so the labels ran in tick order.
		Assert.assertEquals("跳过 0", ((TextView) m.findViewById(R.id.wb3)).getText().toString());
		Assert.assertEquals(qd.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// A second intent would mean more than one tick opened qd.
		Assert.assertNull("qd opened once", shadowOf(m).getNextStartedActivity());
	}

	/** The promo image opens its page in llq; back from it the splash goes on to qd. With no promo page a tap does nothing. */
	@Test
	public void splashPromoImage() throws Exception {
		main plain = splash().get();
		click(plain.findViewById(R.id.textinput_helper_text));
		// With no promo page in the seed answer, the tap starts nothing.
		Assert.assertNull(shadowOf(plain).getNextStartedActivity());

		// Set before the splash starts, so the /Updates.php answer it fetches carries the promo
		// path.
		site("qdturl", "/?t/2.html");
		ActivityController<main> c = splash();
		until("the promo address", () -> index.url != null && index.url.endsWith("/?t/2.html"));
		click(c.get().findViewById(R.id.textinput_helper_text));
		Intent toLlq = next(c.get());
		Assert.assertEquals(llq.class.getName(), toLlq.getComponent().getClassName());
		llq page = open(llq.class, toLlq);
		// The WebView's last URL is the server's base address with the promo path added.
		Assert.assertEquals(forum.ForumServer.start() + "/?t/2.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.browser_llq1)).getLastLoadedUrl());
		// Return from llq is played as pause, stop, restart; the splash then goes on to qd.
		c.pause().stop().restart();
		Assert.assertEquals(qd.class.getName(), next(c.get()).getComponent().getClassName());
	}

	/** 不同意 closes the app; 同意 asks for storage, and a refusal shows the sheet again. */
	@Test
	public void consentAndPermission() {
		// Overrides the grant from storageGranted, so the request from 同意 is refused.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		qd no = open(qd.class, new Intent());
		Dialog sheet = ShadowDialog.getLatestDialog();
		Assert.assertTrue(shown(sheet.getWindow().getDecorView()), shown(sheet.getWindow().getDecorView()).contains("隐私"));
		// The button that closes the app finishes qd itself.
		click(sheet.findViewById(R.id.xxbj4));
		Assert.assertTrue(no.isFinishing());

		qd yes = open(qd.class, new Intent());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.xxbj6));
		Assert.assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A refusal delivered by hand; -1 is PackageManager.PERMISSION_DENIED.
		yes.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
		Assert.assertTrue("the sheet again", ShadowDialog.getLatestDialog().isShowing());
		// Drains every started intent: all of them must be implicit, so no screen of the app
		// opened.
		for (Intent i; (i = shadowOf(yes).getNextStartedActivity()) != null; ) Assert.assertNull("no app screen", i.getComponent());
	}

	/** A newer version on the server shows the forced update; 更新 opens the link and closes the app. */
	@Test
	public void forcedUpdate() throws Exception {
		site("version", "3.8");
		final qd q = open(qd.class, new Intent());
		// Waits on the looper, since the dialog appears only once the server has answered.
		until("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		String text = shown(d.getWindow().getDecorView());
		Assert.assertTrue(text, text.contains("发现新版本") && text.contains("修复了一些问题"));
		click(d.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		Intent web = shadowOf(q).getNextStartedActivity();
		// The positive button opens a link to the server's /app.apk.
		Assert.assertEquals(forum.ForumServer.start() + "/app.apk", web.getDataString());
		Assert.assertTrue(q.isFinishing());
	}

	/** The saved account logs in on the next start; a saved password the server refuses starts logged out. */
	@Test
	public void autoLogin() throws Exception {
		// Logs in through the login screen, then sets qd.sfdl back to "f", so that launch must log
		// in again from the saved account.
		login("alice", "alice123");
		qd.sfdl = "f";
		launch();
		Assert.assertEquals("s", qd.sfdl);
		until("alice's header on the My tab", () -> shown(index.ymgl[3]).contains("alice"));

		// A separate session changes the password on the server, so the saved one is refused at
		// the next start.
		as("alice", "alice123", "/?user/Edit.html", "gn=pass", "pass0=alice123", "pass1=changed1", "pass2=changed1");
		index out = launch();
		Assert.assertEquals("f", qd.sfdl);

		// an answer without the user's data (here the error page of a failing server) starts logged out too
		quiet(false);
		out.wl.hq("del cookie");
		java.lang.reflect.Field f = forum.ForumServer.class.getDeclaredField("users");
		f.setAccessible(true);
		Object users = f.get(null);
		// With the user table gone, the server answers the login with an error page; finally puts
		// the table back for the rest of the run.
		f.set(null, null);
		try {
			// Even without the user's data, qd still goes on to index.
			Assert.assertEquals(index.class.getName(), next(open(qd.class, new Intent())).getComponent().getClassName());
		} finally {
			f.set(null, users);
		}
		Assert.assertEquals("f", qd.sfdl);
	}

	/** With the server down the start ends on the maintenance screen, whose buttons open the site's pages. */
	@Test
	public void maintenanceWhenServerFails() throws Exception {
		String up = qd.url1;
		// A socket bound to port 0 gets a free port, and closing it at once leaves a port where
		// nothing listens, so connections to url1 are refused.
		java.net.ServerSocket s = new java.net.ServerSocket(0);
		qd.url1 = "http://127.0.0.1:" + s.getLocalPort();
		s.close();
		try {
			qd.url = "";
			ActivityController<main> c = start(main.class, null);
			c.windowFocusChanged(true);
			click(c.get().findViewById(R.id.kp1));
			qd q = open(qd.class, next(c.get()));
			Intent toWeihu = next(q);
			Assert.assertEquals(weihu.class.getName(), toWeihu.getComponent().getClassName());
			weihu w = open(weihu.class, toWeihu);
			click(w.findViewById(R.id.an3));
			Assert.assertEquals("https://www.homepage.example", shadowOf(w).getNextStartedActivity().getDataString());
			click(w.findViewById(R.id.an1));
			Assert.assertTrue(shadowOf(w).getNextStartedActivity().getDataString().startsWith("mqqapi://"));
			// with no app for mqqapi links the two card buttons say so, and the screen stays
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			click(w.findViewById(R.id.an1));
			toast("未安装QQ");
			// Clears the first toast so that the wait below can only match the one from the second
			// button.
			ShadowToast.reset();
			click(w.findViewById(R.id.an4));
			toast("未安装QQ");
			Assert.assertFalse(w.isFinishing());
		} finally {
			qd.url1 = up;
		}
	}

	// ---------------------------------------------------------------- home screen

	/** The My tab's avatar opens the login screen when logged out; a wrong password is refused, the right one logs in. */
	@Test
	public void loginFromMyTab() {
		index h = launch();
		// The bottom bar's My tab button, found outside the pager.
		click(bar(h, R.id.xxbj5));
		click(index.ymgl[3].findViewById(R.id.kp1));
		Intent toUser = next(h);
		Assert.assertEquals(user.class.getName(), toUser.getComponent().getClassName());
		final user u = open(user.class, toUser);
		((TextView) u.findViewById(R.id.bjk1)).setText("bob");
		((TextView) u.findViewById(R.id.bjk2)).setText("wrong");
		click(u.findViewById(R.id.xxbj1));
		// The refusal arrives as a toast from the server's answer; the screen stays open and the
		// user stays logged out.
		until("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		Assert.assertFalse(u.isFinishing());
		Assert.assertEquals("f", qd.sfdl);
		((TextView) u.findViewById(R.id.bjk2)).setText("bob123");
		click(u.findViewById(R.id.xxbj1));
		until("the login", u::isFinishing);
		Assert.assertEquals("s", qd.sfdl);
		// onRestart is called by hand, as on a return to the app; index then starts a new index,
		// which is opened from that intent.
		h.onRestart();
		open(index.class, next(h));
		until("bob's header", () -> shown(index.ymgl[3]).contains("bob"));
	}

	/** The announcement sheet follows the first feed load; 不再提示 hides it for its period, 打开 opens its page. */
	@Test
	public void announcementSheet() {
		launch();
		until("the announcement", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		String text = shown(d.getWindow().getDecorView());
		Assert.assertTrue(text, text.contains("公告") && text.contains("请遵守版规") && text.contains("查看"));
		// R.id.xxbj3 is 不再提示; the click also closes the sheet.
		click(d.findViewById(R.id.xxbj3));
		Assert.assertFalse(d.isShowing());

		// Clears the recorded dialogs, so getLatestDialog below sees only dialogs of the second
		// launch.
		ShadowDialog.reset();
		final index again = launch();
		// Waits for the feed first, since the sheet follows the first feed load; asserting sooner
		// would pass too early.
		until("the feed", () -> index.lstc != null || shown(listOf(again.getWindow().getDecorView(), index.v7lbspq)).length() > 0);
		Assert.assertNull("not shown again this period", ShadowDialog.getLatestDialog());
	}

	/** An announcement set to 强制: the sheet has no 不再提示; 打开 opens the announcement's page in llq. */
	@Test
	public void announcementOpen() throws Exception {
		site("ggkg", "强制");
		index h = launch();
		until("the announcement", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// With 强制 set, the 不再提示 control is not shown.
		Assert.assertNotEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.xxbj3).getVisibility());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.xxbj5));
		Intent toLlq = next(h);
		Assert.assertEquals(llq.class.getName(), toLlq.getComponent().getClassName());
		// index.url holds the announcement's page on the server.
		Assert.assertEquals(forum.ForumServer.start() + "/?t/1.html", index.url);
	}

	/** Music on (yy 开) plays the site's yy.mp3; the note button pauses and plays it again. */
	@Test
	public void backgroundMusic() throws Exception {
		site("yy", "开");
		index h = launch();
		// Playback relies on the media info set in server(); the state reads non-zero while
		// playing, and the pause below brings it to 0.
		until("the music", () -> h.mt.bfzt() != 0);
		click(index.ymgl[0].findViewById(R.id.xxbj3));
		Assert.assertEquals(0, h.mt.bfzt());
		click(index.ymgl[0].findViewById(R.id.xxbj3));
		until("the music again", () -> h.mt.bfzt() != 0);
	}

	/** After a login on the login screen, with the app in the background a new private message is polled and notified; tapping it opens the chat. */
	@Test
	public void messagePollingNotifies() throws Exception {
		index first = launch();
		click(bar(first, R.id.xxbj5));
		click(index.ymgl[3].findViewById(R.id.kp1));
		// Logs in on the screen that the My tab's avatar opened.
		login(next(first), "alice", "alice123");
		first.onRestart();
		index h = open(index.class, next(first));
		// onStop is called by hand on both index screens, so the app counts as being in the
		// background, which the polling needs.
		first.onStop(); // the index that handed over stops once the new one shows
		NotificationManager nm = (NotificationManager) h.getSystemService(Context.NOTIFICATION_SERVICE);
		h.onStop();
		// The first notice comes from a message already in the seed.
		until("a notice", () -> shadowOf(nm).getAllNotifications().size() > 0);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		Assert.assertEquals("给您发了一条私聊消息", shadowOf(n).getContentText());
		Assert.assertEquals("bob", shadowOf(n).getContentTitle());
		Intent chat = shadowOf(n.contentIntent).getSavedIntent();
		Assert.assertEquals(liaotian.class.getName(), chat.getComponent().getClassName());
		// The notice's intent opens liaotian with the sender's uid.
		Assert.assertEquals("4", chat.getStringExtra("uid"));

		// The other member sends a fresh message to uid 3, the logged-in member here, so a second
		// notice must follow.
		as("bob", "bob123", "/friend/send_chat.html", "uid=3", "content=晚上一起吃饭？");
		until("a second notice", () -> shadowOf(nm).getAllNotifications().size() > 1);
		h.onRestart();
		int seen = shadowOf(nm).getAllNotifications().size();
		as("bob", "bob123", "/friend/send_chat.html", "uid=3", "content=在吗");
		// Six seconds of looper time let any timed poll fall due; after it runs, the count must
		// stay the same.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		quiet(false);
		Assert.assertEquals("polling stops back in the app", seen, shadowOf(nm).getAllNotifications().size());
	}

	/** Back asks for a second press; after 1.5 s it asks again (the second press within 1.5 s ends the process: not run). */
	@Test
	public void backTwiceToExit() throws Exception {
		index h = launch();
		h.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Assert.assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Each round of until moves the looper 5 ms, so reaching 1.5 s takes about 300 rounds.
		until("the 1.5 s for a second press", () -> h.out == null);
		h.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Assert.assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		Assert.assertFalse(h.isFinishing());
	}

	/** The splash registers the keep-alive receiver; screen off shows its one-pixel screen, unlock closes it. */
	@Test
	public void keepAliveReceiver() throws Exception {
		start(main.class, null);
		boolean found = false;
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (w.broadcastReceiver instanceof OnePixelReceiver) {
				// The registered filter must hold all three actions: screen off, screen on and
				// user present.
				found = w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF) && w.intentFilter.hasAction(Intent.ACTION_SCREEN_ON) && w.intentFilter.hasAction(Intent.ACTION_USER_PRESENT);
			}
		Assert.assertTrue(found);
		// The broadcast goes to the application, and the started activity is read from the
		// application's own shadow.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Assert.assertNotNull("a screen of the app's own on screen off", i);
		// The class is loaded from the intent's component, so the test does not depend on its
		// name.
		android.app.Activity p = open(Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Activity.class), i);
		Assert.assertEquals(1, p.getWindow().getAttributes().width);
		Assert.assertEquals(1, p.getWindow().getAttributes().height);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The user-present broadcast makes the one-pixel screen finish itself.
		Assert.assertTrue(p.isFinishing());
	}

	// ---------------------------------------------------------------- home tabs

	/** Load-more appends the next page, pull-to-refresh starts again from page 1; a failing server shows 404, and a pull works once it answers. */
	@Test
	public void latestFeedPages() throws Exception {
		// Twelve more threads in the board give the feed more than one page; the first page is
		// awaited at 10 rows or more.
		for (int i = 1; i <= 12; i++) as("bob", "bob123", "/api/thread_add.html", "forum=2", "title=第" + i + "帖", "content=内容" + i);
		final index h = launch();
		final View root = h.getWindow().getDecorView();
		final RecyclerView l = rows(root, index.v7lbspq, 10);
		final int first = l.getAdapter().getItemCount();
		// The list's parent is the refresh layout that drag and busy work on.
		final ViewGroup layout = (ViewGroup) l.getParent();
		// Waits for the first load to end, so that the next change in item count comes from the
		// drag.
		until("the first page settled", () -> !busy(layout));
		// Scrolling to the last row lets the upward drag trigger load-more.
		l.scrollToPosition(first - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		drag(layout, -400);
		until("page 2", () -> l.getAdapter().getItemCount() > first && !busy(layout));
		l.scrollToPosition(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		drag(layout, 400);
		// A count back at exactly the first page's size shows the refresh replaced the rows rather
		// than appending to them.
		until("page 1 again", () -> l.getAdapter().getItemCount() == first && !busy(layout));

		// Port 1 refuses connections, so the pull fails.
		qd.url = "http://127.0.0.1:1";
		drag(layout, 400);
		until("the 404", () -> "Failure NO 404 ！".equals(ShadowToast.getTextOfLatestToast()));
		// The no404 view is left shown after the failure.
		Assert.assertEquals(View.VISIBLE, h.findViewById(R.id.no404).getVisibility());
		until("the failed pull ended", () -> !busy(layout));
		qd.url = forum.ForumServer.start();
		drag(layout, 400);
		// The same drag works again once qd.url points back at the server.
		until("page 1 once the server answers", () -> l.getAdapter().getItemCount() == first && !busy(layout));

		// a failed load-more keeps its page: the next one appends page 2
		qd.url = "http://127.0.0.1:1";
		ShadowToast.reset();
		l.scrollToPosition(first - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		drag(layout, -400);
		// Waits for both the failure toast and the spinner to end, so the next load-more does not
		// overlap the failed one.
		until("the failed load-more ended", () -> "Failure NO 404 ！".equals(ShadowToast.getTextOfLatestToast()) && !busy(layout));
		qd.url = forum.ForumServer.start();
		drag(layout, -400);
		until("page 2", () -> l.getAdapter().getItemCount() > first && !busy(layout));
	}

	/** The banner shows the site's images; a tap opens its link in llq. */
	@Test
	public void homeBanner() {
		final index h = launch();
		final com.stx.xhb.xbanner.XBanner b = (com.stx.xhb.xbanner.XBanner) index.ymgl[0].findViewById(R.id.banner);
		until("the banner", () -> find(b, R.id.xbanner_item_tx1, null) != null);
		// Clicks the parent of the banner item's view, which takes the tap.
		click((View) find(b, R.id.xbanner_item_tx1, null).getParent());
		Assert.assertEquals(llq.class.getName(), next(h).getComponent().getClassName());
		Assert.assertEquals(forum.ForumServer.start() + "/?t/1.html", index.url);
	}

	/** The 精华 tab lists the site's digest threads (stamp 精华), loaded when first shown. */
	@Test
	public void digestTab() throws Exception {
		// Stamped by the admin account, so thread 3 shows in the digest.
		as("admin", "admin123", "/?s=plugins/stamp", "tid=3", "type=1");
		final index h = launch();
		// Switching to page 1 of homehd.st shows the 精华 tab, which loads on first showing.
		index.homehd.st.setCurrentItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		RecyclerView l = (RecyclerView) index.xlasxb.findViewById(R.id.tag_unhandled_key_event_manager);
		until("the digest", () -> l.getAdapter().getItemCount() > 0 && l.getChildCount() > 0);
		// Only the one stamped thread is listed.
		Assert.assertEquals(1, l.getAdapter().getItemCount());
		Assert.assertTrue(shown(l), shown(l).contains("回复可见的小技巧"));
	}

	/** The 图贴 tab shows the picture threads of the home page; load-more ends with no row added again; a tap opens the thread. */
	@Test
	public void pictureTab() {
		final index h = launch();
		// Waits for the home feed first, since the 图贴 tab shows threads from the home page.
		rows(h.getWindow().getDecorView(), index.v7lbspq, 1);
		index.homehd.st.setCurrentItem(2);
		final RecyclerView l = (RecyclerView) index.xlasxc.findViewById(R.id.tag_unhandled_key_event_manager);
		until("the pictures", () -> l.getAdapter().getItemCount() > 0 && l.getChildCount() > 0 && !busy(index.xlasxc));
		Assert.assertTrue(shown(l), shown(l).contains("今天的风景"));
		int n = l.getAdapter().getItemCount();
		// Scrolling to the bottom lets the drag that follows trigger load-more.
		l.scrollBy(0, 10000);
		drag(index.xlasxc, -400);
		until("load-more ends", () -> !busy(index.xlasxc));
		// The load-more adds no rows, not even repeats of the rows already shown.
		Assert.assertEquals("no row again", n, l.getAdapter().getItemCount());
		click(l.getChildAt(0).findViewById(R.id.xdbj1));
		Assert.assertEquals(tzxq.class.getName(), next(h).getComponent().getClassName());
		// The tap sets index.tid to the thread that tzxq will show.
		Assert.assertEquals(2, index.tid);
	}

	/** The 找人 tab lists the members; a tap opens the profile. */
	@Test
	public void peopleTab() {
		final index h = launch();
		index.homehd.st.setCurrentItem(3);
		final RecyclerView l = (RecyclerView) index.xlasxd.findViewById(R.id.tag_unhandled_key_event_manager);
		// Waits for at least four members in the list.
		until("the members", () -> l.getAdapter().getItemCount() >= 4 && l.getChildCount() > 0);
		String s = shown(l);
		Assert.assertTrue(s, s.contains("admin") && s.contains("alice"));
		View row = l.getChildAt(1);
		String name = ((TextView) row.findViewById(R.id.wb1)).getText().toString();
		click(row.findViewById(R.id.zhaoren_v));
		Assert.assertEquals(chakanziliao.class.getName(), next(h).getComponent().getClassName());
		// The tap sets index.user to the name shown in the tapped row.
		Assert.assertEquals(name, index.user);
	}

	/** With the server down, the 图贴 and 找人 tabs say so and end their pull. */
	@Test
	public void pictureAndPeopleTabsOffline() {
		final index h = launch();
		final ViewGroup feed = (ViewGroup) rows(h.getWindow().getDecorView(), index.v7lbspq, 1).getParent();
		until("the feed settled", () -> !busy(feed));
		qd.url = "http://127.0.0.1:1";
		// The feed's failed pull comes first and is waited out, so the tabs' own toasts below are
		// not mixed with it.
		drag(feed, 400);
		until("the feed's 404", () -> "Failure NO 404 ！".equals(toast()) && !busy(feed));
		index.homehd.st.setCurrentItem(2);
		toast("404～没有网络呕");
		until("the pictures' pull ends", () -> !busy(index.xlasxc));
		// Cleared so that the 找人 tab's toast must be a fresh one, not the 图贴 tab's.
		ShadowToast.reset();
		index.homehd.st.setCurrentItem(3);
		toast("404～没有网络呕");
		until("the members' pull ends", () -> !busy(index.xlasxd));
	}

	// ---------------------------------------------------------------- the 论坛 tab

	/** The board grid opens a board; its three lists: latest, by reply, digest. */
	@Test
	public void boardsAndBoardLists() throws Exception {
		// A reply to thread 3 changes its place in the by-reply order.
		as("alice", "alice123", "/post/post.html", "id=3", "content=顶一下");
		// The stamp on thread 2 puts it in the board's digest list.
		as("admin", "admin123", "/?s=plugins/stamp", "tid=2", "type=1");
		index h = launch();
		click(bar(h, R.id.xxbj3));
		RecyclerView grid = rows(index.ymgl[1], index.bbsv7lbspq, 4);
		// The grid shows each board's name and its thread count.
		Assert.assertTrue(shown(grid), shown(grid).contains("综合") && shown(grid).contains("帖子:2"));
		// The first child of the second grid cell takes the click and opens board 2.
		click(((ViewGroup) grid.getChildAt(1)).getChildAt(0));
		Intent toBoard = next(h);
		Assert.assertEquals(bkxq.class.getName(), toBoard.getComponent().getClassName());
		Assert.assertEquals("2", String.valueOf(index.bankid));
		final bkxq b = open(bkxq.class, toBoard);
		ViewGroup pager = b.findViewById(R.id.hdct1);
		RecyclerView latest = (RecyclerView) ((ViewGroup) pager).getChildAt(0).findViewById(R.id.tag_unhandled_key_event_manager);
		until("the latest", () -> latest.getChildCount() >= 2);
		// Comparing indexOf in the shown text checks the order of the two threads in the list.
		Assert.assertTrue(shown(latest), shown(latest).indexOf("回复可见的小技巧") < shown(latest).indexOf("今天的风景"));
		click(b.findViewById(R.id.wb3));
		RecyclerView byReply = (RecyclerView) bkxq.xlasxhuifu.findViewById(R.id.tag_unhandled_key_event_manager);
		until("by reply", () -> byReply.getChildCount() >= 2);
		Assert.assertTrue(shown(byReply), shown(byReply).indexOf("回复可见的小技巧") < shown(byReply).indexOf("今天的风景"));
		click(b.findViewById(R.id.wb4));
		RecyclerView digest = (RecyclerView) bkxq.xlasxjinghua.findViewById(R.id.tag_unhandled_key_event_manager);
		until("digest", () -> digest.getChildCount() >= 1);
		Assert.assertEquals(1, digest.getAdapter().getItemCount());
		Assert.assertTrue(shown(digest), shown(digest).contains("今天的风景"));
	}

	/** A load-more of the by-reply list that fails says so, and the next one loads the page it missed. */
	@Test
	public void boardByReplyAfterAFailedLoadMore() throws Exception {
		for (int i = 1; i <= 12; i++) as("bob", "bob123", "/api/thread_add.html", "forum=2", "title=第" + i + "帖", "content=内容" + i);
		// Sets the board directly and opens bkxq without going through the grid.
		index.bankid = 2;
		click(open(bkxq.class, new Intent()).findViewById(R.id.wb3));
		final RecyclerView l = (RecyclerView) bkxq.xlasxhuifu.findViewById(R.id.tag_unhandled_key_event_manager);
		until("page 1", () -> l.getChildCount() > 0 && !busy(bkxq.xlasxhuifu));
		final int first = l.getAdapter().getItemCount();
		qd.url = "http://127.0.0.1:1";
		// Scrolling to the end lets the upward drag start load-more.
		l.scrollBy(0, 10000);
		drag(bkxq.xlasxhuifu, -400);
		toast("404～加载失败喽");
		until("the failed load-more ended", () -> !busy(bkxq.xlasxhuifu));
		qd.url = forum.ForumServer.start();
		drag(bkxq.xlasxhuifu, -400);
		// Page 2 is appended after the failure, so the failed load-more did not skip its page.
		until("page 2", () -> l.getAdapter().getItemCount() > first && !busy(bkxq.xlasxhuifu));
	}

	/** 推荐阅读 lists the pinned and stamped threads of the home page; a tap opens the thread. */
	@Test
	public void recommendedReading() {
		index h = launch();
		rows(h.getWindow().getDecorView(), index.v7lbspq, 1);
		click(bar(h, R.id.xxbj3));
		// R.id.v7lb4 is the list inside the 论坛 tab's page.
		RecyclerView l = rows(index.ymgl[1].findViewById(R.id.v7lb4), 2);
		Assert.assertTrue(shown(l), shown(l).contains("欢迎来到论坛") && shown(l).contains("今天的风景"));
		click(l.getChildAt(1).findViewById(R.id.xdbj1));
		Assert.assertEquals(tzxq.class.getName(), next(h).getComponent().getClassName());
		Assert.assertEquals(2, index.tid);
	}

	/** Logged in, the 论坛 tab lists the threads of the members one follows (an emoticon with no picture stays text); a row opens the thread. */
	@Test
	public void followingFeed() throws Exception {
		// The content holds an emoticon code with no picture; the row must show it as plain text.
		as("bob", "bob123", "/api/thread_add.html", "forum=2", "title=表情帖", "content=看#[no_such_face]#");
		login("alice", "alice123");
		// Setting qd.sfdl back to "f" after the login makes launch log in again from the saved
		// account.
		qd.sfdl = "f";
		index h = launch();
		click(bar(h, R.id.xxbj3));
		RecyclerView l = rows(index.ymgl[1].findViewById(R.id.v7lb5), 1);
		String s = shown(l);
		// alice's own thread is 今天的风景 (her name may show in a row as its last replier)
		Assert.assertTrue(s, s.contains("bob") && s.contains("看#[no_such_face]#") && !s.contains("今天的风景"));
		// The first row's R.id.list_v takes the tap and opens tzxq.
		click(l.getChildAt(0).findViewById(R.id.list_v));
		Assert.assertEquals(tzxq.class.getName(), next(h).getComponent().getClassName());
	}
}
