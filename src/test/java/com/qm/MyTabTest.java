/*
 * Exercises index's My page, index.ymgl[3], logged out and as the server's sample users: header
 * fields, the screens its controls start, the gold log and invite dialogs, and logout and login.
 * openFromMy is the shared path. It taps a control on the My page, opens whatever activity the
 * started intent names, and waits until that screen's list shows an expected text, so each screen
 * is checked only once filled. Lists are read with MessageTest's rows and row. Static fields on
 * index, such as user and tid, carry the choice from a tapped row to the next screen.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qm.MessageTest.conversations;
import static com.qm.MessageTest.row;
import static com.qm.MessageTest.rows;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's summary, follows and fans, gold log, my threads, replies, favourites and the invite link. */
public class MyTabTest extends AppTest {
	static index my() {
		index h = open(index.class, new Intent());
		// The click brings up the My page before its header fields and controls are read through
		// index.ymgl[3].
		click(h.findViewById(R.id.xxbj5));
		return h;
	}

	/** Taps the My tab's control and opens the screen it starts, its list filled. */
	static Activity openFromMy(index h, int id, String shows) {
		click(index.ymgl[3].findViewById(id));
		Intent i = next(h);
		try {
			// The class is loaded from the intent's component name, so any screen opened from My
			// goes through here. A name that does not load becomes an AssertionError.
			@SuppressWarnings("unchecked") Activity a = open((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
			until(shows, () -> rows(list(a)).contains(shows));
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static View list(Activity a) {
		// Every list screen opened from My keeps its RecyclerView under the same id, so one lookup
		// serves all of them.
		return a.findViewById(R.id.tag_unhandled_key_event_manager);
	}

	static String header(int id) {
		// Reads from the My page view alone, so the same id elsewhere in the window is not picked
		// up.
		return ((TextView) index.ymgl[3].findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOut() {
		index h = my();
		Assert.assertEquals("点击头像登录", header(R.id.wb1));
		// Each of these controls answers the same not-logged-in toast. The reset before each click
		// keeps the previous control's toast from passing the check.
		for (int id : new int[] {R.id.xxbj5, R.id.xxbj6, R.id.xdbj3, R.id.xxbj11, R.id.xxbj14, R.id.xdbj5}) {
			ShadowToast.reset();
			click(index.ymgl[3].findViewById(id));
			Assert.assertEquals("Failure NO 未登录 ！", ShadowToast.getTextOfLatestToast());
		}
		// None of those taps started a screen.
		Assert.assertNull(shadowOf(h).getNextStartedActivity());
		// The avatar area kp1 is the one control that starts a screen while logged out.
		click(index.ymgl[3].findViewById(R.id.kp1));
		Assert.assertEquals(user.class.getName(), next(h).getComponent().getClassName());
	}

	@Test
	public void summaryFollowsFansAndLists() {
		login("alice", "alice123");
		index h = my();
		// Waits for both the name and the stored group "2" before the other header fields are
		// read.
		until("the summary", () -> "alice".equals(header(R.id.wb1)) && "2".equals(h.wj.dqwb("$wdgid.txt")));
		Assert.assertEquals("喜欢拍照", header(R.id.wb4));
		Assert.assertEquals("2", header(R.id.wb5));
		Assert.assertEquals("2", header(R.id.wb7));
		Assert.assertEquals("120", header(R.id.wb9));
		Assert.assertEquals(View.GONE, index.ymgl[3].findViewById(R.id.xxbj21).getVisibility());

		Activity follows = openFromMy(h, R.id.xxbj5, "bob");
		Assert.assertTrue(rows(list(follows)), rows(list(follows)).contains("admin\n站长"));
		// In a follows row, xdbj1 starts liaotian with bob's uid.
		click(row(list(follows), "bob").findViewById(R.id.xdbj1));
		Intent chat = next(follows);
		Assert.assertEquals(liaotian.class.getName(), chat.getComponent().getClassName());
		Assert.assertEquals("4", chat.getStringExtra("uid"));
		// The row's xxbj1 starts chakanziliao and sets index.user to bob.
		click(row(list(follows), "bob").findViewById(R.id.xxbj1));
		Assert.assertEquals(chakanziliao.class.getName(), next(follows).getComponent().getClassName());
		Assert.assertEquals("bob", index.user);

		// Fans are those who follow alice and whom she does not follow back: moder, not bob.
		Activity fans = openFromMy(h, R.id.xxbj6, "moder");
		Assert.assertFalse(rows(list(fans)).contains("bob"));

		Activity threads = openFromMy(h, R.id.xdbj3, "今天的风景");
		Assert.assertTrue(rows(list(threads)), rows(list(threads)).contains("资料分享（附件）"));
		click(row(list(threads), "今天的风景").findViewById(R.id.list_v));
		Assert.assertEquals(tzxq.class.getName(), next(threads).getComponent().getClassName());

		// My replies are labelled with my name, not with the last profile viewed (bob's).
		Activity replies = openFromMy(h, R.id.xxbj11, "收到");
		Assert.assertTrue(rows(list(replies)), rows(list(replies)).contains("alice\n回复了\n收到\n【公告】欢迎来到论坛"));
		click(row(list(replies), "收到").findViewById(R.id.tadehuifulist_v));
		Assert.assertEquals(tzxq.class.getName(), next(replies).getComponent().getClassName());
		// The reply row points at thread 1, the one its title line names.
		Assert.assertEquals(1, index.tid);

		Activity favourites = openFromMy(h, R.id.xxbj14, "【公告】欢迎来到论坛");
		// Only the announcement is a favourite here; the refresh test adds thread 2 through the
		// server.
		Assert.assertFalse(rows(list(favourites)).contains("今天的风景"));
	}

	/** A pull to refresh after the first page reloads page one, so what was added meanwhile shows. */
	@Test
	public void pullToRefreshReloadsPageOne() throws Exception {
		login("alice", "alice123");
		index h = my();
		// All three screens load their first page before the server changes, so none of them holds
		// the new items yet.
		wodetiezi threads = (wodetiezi) openFromMy(h, R.id.xdbj3, "今天的风景");
		wodehuifu replies = (wodehuifu) openFromMy(h, R.id.xxbj11, "收到");
		wodeshoucang favourites = (wodeshoucang) openFromMy(h, R.id.xxbj14, "【公告】欢迎来到论坛");
		// HomeTest.as posts straight to the server as alice, adding a thread, a reply to thread 3
		// and a favourite of thread 2 without going through the screens.
		HomeTest.as("alice", "alice123", "/api/thread_add.html", "forum=2", "title=刚发的帖子", "content=内容");
		HomeTest.as("alice", "alice123", "/post/post.html", "id=3", "content=刚写的回复");
		HomeTest.as("alice", "alice123", "/plugins/collection", "tid=2");
		threads.tjhLayout.autoRefresh();
		replies.tjhLayout.autoRefresh();
		favourites.tjhLayout.autoRefresh();
		until("the refreshed lists", () -> rows(list(threads)).contains("刚发的帖子") && rows(list(replies)).contains("刚写的回复") && rows(list(favourites)).contains("今天的风景"));
		// The same first and last index means the thread appears once, so the pull replaced page
		// one instead of appending it again.
		Assert.assertEquals(rows(list(threads)).indexOf("今天的风景"), rows(list(threads)).lastIndexOf("今天的风景"));
	}

	@Test
	public void goldLogAndInvite() {
		login("alice", "alice123");
		my();
		// Tapping the gold count wb9 opens a dialog holding a RecyclerView of log entries.
		click(index.ymgl[3].findViewById(R.id.wb9));
		AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
		Assert.assertEquals("金币流水", shadowOf(log).getTitle().toString());
		View logList = find(log.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class, null);
		until("the gold log", () -> rows(logList).contains("原因:发表主题"));
		// Each entry binds its reason, then gold and points on the next line, as in the +10 reward
		// from bob.
		Assert.assertTrue(rows(logList), rows(logList).contains("原因:收到bob的打赏\n金币:+10  积分:+0"));

		click(index.ymgl[3].findViewById(R.id.xdbj5));
		// Waits for a dialog other than log, because getLatestAlertDialog keeps returning log
		// until the invite dialog shows.
		until("the invite dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != log);
		AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
		String text = shown(invite.getWindow().getDecorView());
		Assert.assertTrue(text, text.contains("邀请成功:0\n链接访问:0") && text.contains("每引导一个IP注册，您可以获得:5金币"));
		click(invite.getButton(AlertDialog.BUTTON_POSITIVE));
		Assert.assertEquals("邀请链接复制成功", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) invite.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied link is qd.url followed by the spread path.
		Assert.assertEquals(qd.url + "/?user/add/spread/3.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/** The index on show after h comes back: the one h handed over to, if any. */
	static index onShow(index h) {
		// After logout or login, index may have started another index; that one is opened and
		// returned, and otherwise h is still on show.
		Intent i = shadowOf(h).getNextStartedActivity();
		return i == null ? h : open(index.class, i);
	}

	/** After a moderator logs out, and after a member logs in on the login screen, index shows what a fresh start shows. */
	@Test
	public void freshAfterLogoutAndLogin() {
		login("moder", "moder123");
		index h = my();
		// moder's badge and the system notices must be in place first, so the later empty list
		// proves they were cleared.
		until("moder's badge and notices", () -> "版主".equals(header(R.id.wb26)) && rows(conversations()).contains("系统"));
		click(index.ymgl[3].findViewById(R.id.xdbj9));
		// xdbj9 starts appsz, whose app_set_xxbjs control performs the logout.
		click(open(appsz.class, next(h)).findViewById(R.id.app_set_xxbjs));
		// onRestart is called by hand, standing for index coming back to the front.
		h.onRestart();
		index out = onShow(h);
		// After logout the conversation list binds no rows at all, so rows returns the empty
		// string.
		Assert.assertEquals("", rows(conversations()));
		click(index.ymgl[3].findViewById(R.id.kp1));
		// The intent that kp1 started is handed to login, so alice signs in through that screen.
		login(next(out), "alice", "alice123");
		out.onRestart();
		onShow(out);
		until("alice's following feed", () -> rows(index.ymgl[1].findViewById(R.id.v7lb5)).contains("bob"));
		until("alice's header and group", () -> "alice".equals(header(R.id.wb1)) && "会员".equals(header(R.id.wb26)));
		// The control xxbj21 is not visible to alice after moder's session, as with alice's first
		// login.
		Assert.assertNotEquals(View.VISIBLE, index.ymgl[3].findViewById(R.id.xxbj21).getVisibility());
	}
}
