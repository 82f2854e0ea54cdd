/*
 * Robolectric tests that drive the app's WebView screens by opening index, clicking a tab page or
 * a card of its menu sheet, then building the activity index asked to start from that recorded
 * intent. page waits for the screen's WebView to load a URL and checks both the URL and the
 * session cookie. overflow, clipboard, downloads and raw then inspect toolbar menus, copied text,
 * the download list and saved bytes. login, open, next, click, until, toast, shown and listOf come
 * from AppTest, and each test logs in before opening index, except the image viewer test, which
 * logs in nowhere.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.androidev.download.sample.activity.DownloadActivity;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** The app's web screens, the image viewer, the in-app browser's downloads and the download manager. */
public class WebTest extends AppTest {
	static index home() {
		return open(index.class, new Intent());
	}

	/** Opens a tab of index (xxbj4 find, xxbj5 my) and clicks a control of its page. */
	static void onPage(index h, int tab, int page, int control) {
		// The tab click must come first, because index.ymgl[page] is read only afterwards and the
		// control is looked up on that page's view.
		click(h.findViewById(tab));
		click(index.ymgl[page].findViewById(control));
	}

	/** Opens index's menu sheet and presses one of its cards. */
	static void menu(index h, int card) {
		click(h.findViewById(R.id.xxbj9));
		View c = null;
		// Earlier sheets can still be in the shown-dialog list, so only a dialog that is showing
		// and holds the card counts; if several match, the last one wins.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(card) != null) c = d.findViewById(card);
		click(c);
	}

	/** The screen index started, built from its intent. */
	static <T extends Activity> T started(index h, Class<T> c) {
		Intent i = next(h);
		// Comparing class names fails early with a clear message if index started some other
		// screen, before open would build the wrong activity.
		Assert.assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	/** The WebView of the screen once it was asked to load a page; checks the page and the session cookie set for the site. */
	static WebView page(Activity a, int id, String url) {
		final WebView w = a.findViewById(id);
		// The wait ends once any URL is loaded; the exact URL is checked only after that.
		until("a page in " + a.getClass().getSimpleName(), () -> shadowOf(w).getLastLoadedUrl() != null);
		Assert.assertEquals(url, shadowOf(w).getLastLoadedUrl());
		String c = CookieManager.getInstance().getCookie(qd.url);
		// The whole cookie string must be a single HYBBS_HEX pair with a value free of semicolons
		// and whitespace, and that value must not be the literal text null.
		Assert.assertTrue(c, c != null && c.matches("HYBBS_HEX=[^;\\s]+") && !c.equals("HYBBS_HEX=null"));
		return w;
	}

	/** The file a download fetched, as the stand-in serves it. */
	static byte[] raw(String url) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (InputStream in = new URL(url).openStream()) {
			// Reads one byte at a time until read returns -1, so the array holds the full body
			// exactly as served.
			for (int n; (n = in.read()) != -1; ) b.write(n);
		}
		return b.toByteArray();
	}

	/** Taps an item of the screen's menu as a user does: the overflow button on its toolbar, then the item in the list that opens. */
	static void overflow(Activity a, int toolbar, String item) {
		ActionMenuView m = null;
		View more = null;
		for (View v : children(a.findViewById(toolbar))) if (v instanceof ActionMenuView) m = (ActionMenuView) v;
		// The overflow button is found by its ActionMenuView layout flag rather than by position
		// or id, since it is the one child with isOverflowButton set.
		for (View v : children(m)) if (((ActionMenuView.LayoutParams) v.getLayoutParams()).isOverflowButton) more = v;
		click(more);
		android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Assert.assertTrue("the overflow list", p.isShowing());
		shadowOf((ListView) p.getContentView()).clickFirstItemContainingText(item);
		// Idling the main looper lets the item's posted handlers run, such as a toast, a reload or
		// a dialog, before the caller asserts on them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static View[] children(View v) {
		ViewGroup g = (ViewGroup) v;
		View[] c = new View[g.getChildCount()];
		for (int i = 0; i < c.length; i++) c[i] = g.getChildAt(i);
		return c;
	}

	static String clipboard(Activity a) {
		// Takes the text of the first item of the primary clip, which is where the screens' copy
		// items put the page URL.
		return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** The download list of the download manager once it shows s. */
	static String downloads(Activity from, String s) {
		Intent i = next(from);
		Assert.assertEquals(DownloadActivity.class.getName(), i.getComponent().getClassName());
		final DownloadActivity d = open(DownloadActivity.class, i);
		// The text is read again after the wait, so the caller gets the list as it stood once s
		// appeared.
		until("the download list showing " + s, () -> shown(d.getWindow().getDecorView()).contains(s));
		return shown(d.getWindow().getDecorView());
	}

	/** On the find page, xxbj4 opens the tools page; its bar and its menu. */
	@Test
	public void toolsPageAndMenu() throws Exception {
		login("alice", "alice123");
		index h = home();
		onPage(h, R.id.xxbj4, 2, R.id.xxbj4);
		gjx g = started(h, gjx.class);
		WebView w = page(g, R.id.llq1, qd.url + "/gj.html");
		click(g.findViewById(R.id.xxbj7));
		overflow(g, R.id.gjlbj1, "刷新");
		// The count of 2 covers the click on xxbj7 and the menu refresh, one reload each.
		Assert.assertEquals(2, shadowOf(w).getReloadInvocations());
		overflow(g, R.id.gjlbj1, "复制");
		Assert.assertEquals("已复制", toast());
		Assert.assertEquals(qd.url + "/gj.html", clipboard(g));
		click(g.findViewById(R.id.xxbj9));
		// Clicking xxbj9 hands the current page URL to another activity as its data.
		Assert.assertEquals(qd.url + "/gj.html", shadowOf(g).getNextStartedActivity().getDataString());
		overflow(g, R.id.gjlbj1, "下载设置");
		Assert.assertEquals("请设置下载方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(g.findViewById(R.id.xxbj3));
		Assert.assertTrue(g.isFinishing());
	}

	/** A page's download in the tools page, built in (save name asked, then the download manager) and by the system. */
	@Test
	public void downloadBuiltInAndSystem() throws Exception {
		login("alice", "alice123");
		index h = home();
		onPage(h, R.id.xxbj4, 2, R.id.xxbj4);
		gjx g = started(h, gjx.class);
		WebView w = page(g, R.id.llq1, qd.url + "/gj.html");
		String file = qd.url + "/img/photo1.png";
		// The arguments are the URL, a user agent, an empty content disposition, the MIME type and
		// a length of 0; the built-in mode answers with a dialog that prefills bjk2 with the URL.
		shadowOf(w).getDownloadListener().onDownloadStart(file, "jmbbs", "", "image/png", 0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		Assert.assertEquals(file, ((EditText) d.findViewById(R.id.bjk2)).getText().toString());
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		Assert.assertEquals("保存路径不能为空", toast());
		Assert.assertNull(shadowOf(g).getNextStartedActivity());

		shadowOf(w).getDownloadListener().onDownloadStart(file, "jmbbs", "", "image/png", 0);
		d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.bjk1)).setText("山顶.png");
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		String list = downloads(g, "山顶.png\n已完成 ");
		// The marker is 11 characters long (6 for the name, 1 newline, 3 CJK characters and a
		// space), so the path starts right after it and runs to the next line break.
		File saved = new File(list.substring(list.indexOf("山顶.png\n已完成 ") + 11).split("\n")[0]);
		Assert.assertArrayEquals(raw(file), java.nio.file.Files.readAllBytes(saved.toPath()));

		overflow(g, R.id.gjlbj1, "下载设置");
		// The negative button of the settings dialog switches to system downloads, so the next
		// download start sends an ACTION_VIEW intent for the URL instead of asking for a name.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		shadowOf(w).getDownloadListener().onDownloadStart(file, "jmbbs", "", "image/png", 0);
		Intent system = shadowOf(g).getNextStartedActivity();
		Assert.assertEquals(Intent.ACTION_VIEW, system.getAction());
		Assert.assertEquals(file, system.getDataString());
	}

	/** The card shop from the menu, and its VPN check. */
	@Test
	public void cardShopWithVpnCheck() throws Exception {
		login("alice", "alice123");
		index h = home();
		menu(h, R.id.kp4);
		maidinglishou m = started(h, maidinglishou.class);
		page(m, R.id.llq1, qd.url + "/index/card_new_index");
		// A back key with a null event must finish the card shop screen.
		m.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		Assert.assertTrue(m.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) m.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
		shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		// The active network now reports the VPN transport, which the card shop checks before it
		// loads anything.
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
		onPage(h, R.id.xxbj4, 2, R.id.xxbj5);
		maidinglishou blocked = started(h, maidinglishou.class);
		until("the refusal", () -> "请不要抓包".equals(toast()));
		// Once refused, the screen's WebView must never have been asked to load any URL.
		Assert.assertNull(shadowOf((WebView) blocked.findViewById(R.id.llq1)).getLastLoadedUrl());
	}

	/** The leaderboard loads the page qm.phb names with the site's cookie set; its bar keeps its title, menu and back arrow. */
	@Test
	public void leaderboard() {
		login("bob", "bob123");
		index h = home();
		onPage(h, R.id.xxbj4, 2, R.id.xxbj7);
		phb p = started(h, phb.class);
		page(p, R.id.llq1, qd.url + "/phb.html");
		Toolbar bar = p.findViewById(R.id.gjlbj1);
		Assert.assertEquals("浏览器", bar.getTitle());
		overflow(p, R.id.gjlbj1, "复制");
		Assert.assertEquals(qd.url + "/phb.html", clipboard(p));
		// The only ImageButton among the toolbar's children is taken as the back arrow, and
		// clicking it finishes the screen.
		for (View v : children(bar)) if (v instanceof ImageButton) click(v);
		Assert.assertTrue(p.isFinishing());
	}

	/** The web form posts a thread; the next navigation closes the screen with 编辑成功. */
	@Test
	public void postThreadThroughWebForm() throws Exception {
		login("alice", "alice123");
		index h = home();
		menu(h, R.id.kp7);
		webfatie f = started(h, webfatie.class);
		WebView w = page(f, R.id.llq1, qd.url + "/?post.html");
		// A navigation to a thread URL after posting is treated as success, with a toast and the
		// form screen finishing.
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, qd.url + "/?t/9.html");
		Assert.assertEquals("编辑成功", toast());
		Assert.assertTrue(f.isFinishing());

		click(h.findViewById(R.id.xxbj9));
		// A long press on kp2, unlike a plain card click, opens the web form again.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.kp2) != null) d.findViewById(R.id.kp2).performLongClick();
		webfatie again = started(h, webfatie.class);
		click(again.findViewById(R.id.xxbj3));
		Assert.assertTrue(again.isFinishing());
	}

	/** The sign-in page signs in once a day, and the task page then offers its reward. */
	@Test
	public void dailySignInAndTasks() throws Exception {
		login("alice", "alice123");
		index h = home();
		menu(h, R.id.kp3);
		WebView w = page(started(h, qiandao.class), R.id.llq1, qd.url + "/?plugins/sign.html");
		shadowOf(w).getWebViewClient().onPageFinished(w, qd.url + "/?plugins/sign.html");
		// When the sign-in page finishes, the screen loads a javascript: URL into the same
		// WebView, so it becomes the last loaded URL.
		Assert.assertEquals("javascript:hideBottom();", shadowOf(w).getLastLoadedUrl());

		menu(h, R.id.kp5);
		page(started(h, rwu.class), R.id.llqrw, qd.url + "/?plugins/task.html");
	}

	/** Customer service from the menu (no login needed) loads the address qm.kf names; xxbj3 closes it. */
	@Test
	public void customerService() {
		login("bob", "bob123");
		index h = home();
		menu(h, R.id.kp6);
		webllq s = started(h, webllq.class);
		page(s, R.id.llq1, qd.url + "/kf");
		click(s.findViewById(R.id.xxbj3));
		Assert.assertTrue(s.isFinishing());
	}

	/** The points log of the logged-in user from the my page. */
	@Test
	public void pointsLog() {
		login("alice", "alice123");
		index h = home();
		onPage(h, R.id.xxbj5, 3, R.id.wb10);
		page(started(h, jifenrizhi.class), R.id.llq1, qd.url + "/?u/alice/log.html");
	}

	/** Report management (my xdbj10 long press) opens the reports page for a moderator. */
	@Test
	public void reportManagement() {
		login("moder", "moder123");
		index h = home();
		click(h.findViewById(R.id.xxbj5));
		// The report screen opens on a long press of xdbj10, so a plain click would not reach it.
		index.ymgl[3].findViewById(R.id.xdbj10).performLongClick();
		page(started(h, jubaogl.class), R.id.llq1, qd.url + "/?plugins/jubao.html");
	}

	/** A thread image from the home list in the viewer: save, menu, links, a page download, and the download manager from the my page. */
	@Test
	public void imageViewerSaveMenuAndDownloads() throws Exception {
		index h = home();
		until("the latest threads", () -> shown(listOf(h.getWindow().getDecorView(), index.v7lbspq)).length() > 0);
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) listOf(h.getWindow().getDecorView(), index.v7lbspq);
		View row = null;
		// Checks the rows now attached before each scroll, then scrolls to position k and idles
		// 100 ms, trying up to 10 positions until a row shows the thread title.
		for (int k = 0; row == null && k < 10; k++) {
			for (int i = 0; i < list.getChildCount(); i++) if (shown(list.getChildAt(i)).contains("今天的风景")) row = list.getChildAt(i);
			list.scrollToPosition(k);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		click(row.findViewById(R.id.tx2));
		llq v = started(h, llq.class);
		WebView w = v.findViewById(R.id.browser_llq1);
		String image = shadowOf(w).getLastLoadedUrl();
		Assert.assertEquals(index.url, image);
		Assert.assertTrue(image, image.contains("/img/photo"));
		Assert.assertEquals(View.VISIBLE, v.findViewById(R.id.kp1).getVisibility());
		Assert.assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, w.getSettings().getMixedContentMode());

		click(v.findViewById(R.id.xxbj1));
		until("the saved image", () -> toast() != null && toast().startsWith("下载成功"));
		// The toast is the success text followed by the absolute path; cutting the 24-character
		// prefix leaves a path relative to external storage.
		File saved = new File(android.os.Environment.getExternalStorageDirectory(), toast().substring("下载成功/storage/emulated/0/".length()));
		Assert.assertTrue(saved + "", saved.length() > 0);

		overflow(v, R.id.browser_gjlbj1, "复制");
		Assert.assertEquals(image, clipboard(v));
		overflow(v, R.id.browser_gjlbj1, "打开");
		Assert.assertEquals(image, shadowOf(v).getNextStartedActivity().getDataString());
		// A non-web scheme is not loaded directly: the viewer asks first, and only the positive
		// answer starts an activity with that URI.
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "mqqapi://card/show_pslcard?uin=1");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		Assert.assertEquals("请求打开第三方应用,是否继续?", shadowOf(ask).getMessage().toString());
		click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
		Assert.assertEquals("mqqapi://card/show_pslcard?uin=1", shadowOf(v).getNextStartedActivity().getDataString());

		shadowOf(w).getDownloadListener().onDownloadStart(qd.url + "/img/photo3.png", "jmbbs", "attachment; filename=..%2F..%2F%E9%A3%8E%E6%99%AF.png", "image/png", 0);
		downloads(v, "风景.png\n已完成 ");
		onPage(h, R.id.xxbj5, 3, R.id.xdbj7);
		String all = downloads(h, "风景.png");
		Assert.assertFalse(all, all.contains(".."));
	}
}
