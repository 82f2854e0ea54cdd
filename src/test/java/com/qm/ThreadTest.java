/*
 * Drives tzxq, the thread screen, and the screens it starts, as several sample users against the
 * local forum server. thread sets the static index.tid and starts tzxq. It then waits until the
 * title wb1 and wb4 are filled or the screen is finishing, so states that close the screen also
 * return. dialog, press and tap act on the latest AlertDialog, while comment, send and pick work
 * the comment sheet reached through the static tzxq.lsv. Shared static state such as index.tid and
 * atlist.at outlives each screen, so every step waits on a toast or a visible change before the
 * next one starts.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Reading a thread, its comments, votes, favourites, rewards, purchases, downloads, comments and edits. */
public class ThreadTest extends AppTest {
	/** Logs in (the login screen stores the user's group), then opens the home screen. */
	static index signIn(String name, String pass) {
		login(name, pass);
		return open(index.class, new Intent());
	}

	/** Opens the thread screen as a list row does (index.tid, extra vote) and waits for its content or its close. */
	static ActivityController<tzxq> thread(int tid, String vote) {
		// The screen takes its thread id from index.tid, so it must be set before start; the
		// intent carries only the vote extra.
		index.tid = tid;
		return thread(new Intent().putExtra("vote", vote));
	}

	static ActivityController<tzxq> thread(Intent i) {
		final ActivityController<tzxq> c = start(tzxq.class, i);
		// && binds tighter than ||, so this reads: the screen is finishing, or both wb1 and wb4
		// are filled.
		until("thread " + index.tid, () -> c.get().isFinishing() || text(c.get(), R.id.wb1).length() > 0 && text(c.get(), R.id.wb4).length() > 0);
		return c;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void toast(String what) {
		// showedToast looks at every toast since the last reset, not just the latest, so tests
		// reset before expecting a message seen earlier.
		until("the toast " + what, () -> ShadowToast.showedToast(what));
	}

	static AlertDialog dialog() {
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int which) {
		click(dialog().getButton(which));
	}

	/** Taps the item of the latest dialog (a menu) that shows the text. */
	static void tap(String item) {
		// The item is found by its text within the matching dialog's window.
		click(find(decor(dialog(item)), TextView.class, item));
	}

	/** The view under the activity that shows the text, or the nearest one around it that takes clicks. */
	static View row(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), TextView.class, text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		return v;
	}

	/** The comment rows shown, top to bottom. */
	static RecyclerView comments(tzxq t) {
		return (RecyclerView) listOf(t.getWindow().getDecorView(), t.v7lbspq);
	}

	static String names(RecyclerView r) {
		StringBuilder b = new StringBuilder();
		// Reads only laid-out children, unlike MessageTest.rows, giving the visible names top to
		// bottom separated by single spaces.
		for (int i = 0; i < r.getChildCount(); i++) b.append(((TextView) r.getChildAt(i).findViewById(R.id.wb1)).getText()).append(' ');
		return b.toString().trim();
	}

	static String page(Activity a) throws Exception {
		// tzxq writes the thread body to index.html in its files dir and loads that file into the
		// WebView, so the body is read from disk.
		return new String(Files.readAllBytes(new File(a.getFilesDir(), "index.html").toPath()), StandardCharsets.UTF_8);
	}

	/** Picks the friend in the @ screen that the activity started, then comes back to it. */
	static void mention(Activity from, ActivityController<?> back, String friend) {
		at a = open(at.class, next(from));
		until("the friends", () -> find(a.getWindow().getDecorView(), TextView.class, friend) != null);
		click(row(a, friend));
		// Picking a friend finishes the @ screen. The caller is then restarted and the main looper
		// idled, so the caller shows the pick before the next step.
		Assert.assertTrue(a.isFinishing());
		back.pause().stop().restart().start().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void readsAThreadInEachStateAndOpensItsAuthorAndBoard() throws Exception {
		final index h = signIn("alice", "alice123");
		until("the followed threads", () -> find(h.getWindow().getDecorView(), TextView.class, "回复可见的小技巧") != null);
		click(row(h, "回复可见的小技巧"));
		Intent open = next(h);
		Assert.assertEquals(tzxq.class.getName(), open.getComponent().getClassName());
		// The followed feed's row sets index.tid to 3 before its intent is read.
		Assert.assertEquals(3, index.tid);
		tzxq hidden = thread(open).get();
		Assert.assertEquals("内容需要回复可见", text(hidden, R.id.wb14));
		// Reply-only content hides the WebView llq1 and shows the notice in wb14 instead.
		Assert.assertEquals(View.GONE, hidden.findViewById(R.id.llq1).getVisibility());

		tzxq t = thread(2, "bob").get();
		until("the title, likers and rewards", () -> {
			String s = shown(t.getWindow().getDecorView());
			return s.contains("今天的风景") && s.contains("bob,等人点赞") && s.contains("1 次打赏, 共 10 金币");
		});
		WebView w = t.findViewById(R.id.llq1);
		// The WebView loads the local index.html, not a server address.
		Assert.assertEquals("file://" + new File(t.getFilesDir(), "index.html"), shadowOf(w).getLastLoadedUrl());
		Assert.assertTrue(page(t), page(t).contains("周末去爬山拍的照片") && page(t).contains("/img/photo3.png"));
		click(t.findViewById(R.id.kp1));
		Assert.assertEquals(chakanziliao.class.getName(), next(t).getComponent().getClassName());
		Assert.assertEquals("alice", index.user);
		click(t.findViewById(R.id.xxbj54));
		Assert.assertEquals(bkxq.class.getName(), next(t).getComponent().getClassName());
		// The board control xxbj54 sets index.bankid to thread 2's board before starting bkxq.
		Assert.assertEquals("2", String.valueOf(index.bankid));

		tzxq emoji = thread(1, null).get();
		// Emoji codes in the body become img tags pointing into emotion/, and the file must exist
		// beside index.html for the page to show it.
		Assert.assertTrue(page(emoji), page(emoji).contains("版规。<img src=\"emotion/write_face_1.png\""));
		Assert.assertTrue(new File(emoji.getFilesDir(), "emotion/write_face_1.png").exists());

		tzxq paid = thread(4, null).get();
		Assert.assertTrue(text(paid, R.id.wb14).startsWith("内容你需要付费可见 (点击购买) 售价: 20"));

		// Thread 6 is under review and 99 does not exist; both close the screen, which thread
		// allows for, each with its own toast.
		Assert.assertTrue(thread(6, null).get().isFinishing());
		toast("帖子审核中，无法查看");
		Assert.assertTrue(thread(99, null).get().isFinishing());
		toast("主题已被清理或还在审核，换一个试试吧~");
	}

	/** Leaving a thread before its answer arrives (the server held until the screen is gone): the app goes on. */
	@Test
	public void leavesAThreadBeforeItsAnswer() throws Exception {
		index.tid = 2;
		synchronized (forum.ForumServer.class) {
			start(tzxq.class, new Intent()).close();
		}
		// Called after the held answer has gone to a screen already closed.
		quiet(false);
	}

	/** Signs in as moder, takes the item of the thread's menu, confirms it and waits for the answer. */
	static void moderate(int tid, String item, String answer) {
		signIn("moder", "moder123");
		// tx13 opens the moderator's thread menu; tap picks the item and the positive button
		// confirms it.
		click(thread(tid, null).get().findViewById(R.id.tx13));
		tap(item);
		press(DialogInterface.BUTTON_POSITIVE);
		toast(answer);
	}

	@Test
	public void locksAThreadAgainstCommentsAndEdits() {
		moderate(2, "锁定帖子", "帖子已锁定");
		signIn("alice", "alice123");
		tzxq t = thread(2, null).get();
		// After the lock the comment bar says so, and both the comment and the edit controls
		// answer with a refusal toast.
		Assert.assertEquals("已锁定，禁止评论", text(t, R.id.wb8));
		click(t.findViewById(R.id.xdbj7));
		toast("已锁定，禁止评论");
		click(t.findViewById(R.id.tx13));
		toast("已锁定，禁止编辑");
	}

	@Test
	public void browsesCommentsNewestOldestAuthorOnlyAndLoadsMore() {
		signIn("alice", "alice123");
		final tzxq t = thread(2, null).get();
		until("the comments", () -> comments(t).getChildCount() == 2);
		// Newest first by default: moder's comment above bob's.
		Assert.assertEquals("moder bob", names(comments(t)));
		click(t.findViewById(R.id.xxbj38));
		// xxbj38 reverses the order.
		until("oldest first", () -> names(comments(t)).equals("bob moder"));
		click(t.findViewById(R.id.xxbj40));
		until("the author's comments", () -> t.findViewById(R.id.xxbj21).getVisibility() == View.VISIBLE);
		// Author-only shows the empty box xxbj21 and no rows, since alice has no comment on thread
		// 2 yet.
		Assert.assertEquals("", names(comments(t)));

		// Nine comments by alice plus the two others make eleven, one more than a page of ten.
		for (int i = 1; i <= 9; i++) comment(t, "第" + i + "条");
		until("a first page of ten", () -> comments(t).getChildCount() == 10);
		Assert.assertTrue(names(comments(t)).startsWith("alice alice"));
		final NestedScrollView sv = t.findViewById(R.id.qtgd1);
		// Scrolling to the content's measured height reaches the bottom, which loads page two and
		// brings the count to eleven.
		sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight());
		until("the next page", () -> comments(t).getChildCount() == 11);
		// The second xxbj40 click changes the listing again, to alice's comments only.
		click(t.findViewById(R.id.xxbj40));
		// Page 1 oldest first holds eight of hers; being scrolled to the bottom may load her ninth from page 2.
		until("only the author", () -> names(comments(t)).matches("alice( alice){7,8}"));
	}

	/** Sends a comment through the comment sheet and waits for the list to reload. */
	static void comment(tzxq t, String text) {
		// xdbj7 opens the comment sheet that send then fills.
		click(t.findViewById(R.id.xdbj7));
		send(t, text);
	}

	/** Sends the text from the open comment sheet and waits for the list to reload. */
	static void send(tzxq t, String text) {
		((EditText) tzxq.lsv.findViewById(R.id.bjk1)).setText(text);
		// Reset so that the wait below needs a new success toast, not one left from an earlier
		// comment.
		ShadowToast.reset();
		click(tzxq.lsv.findViewById(R.id.wb2));
		toast("评论成功");
		// The reload the comment started must end before the next one clears the list, or both fill it.
		until("the reloaded comments", () -> !((SwipeRefreshLayout) t.findViewById(R.id.xlsxkj1)).isRefreshing());
	}

	@Test
	public void likesDislikesAndFavouritesAThread() {
		tzxq out = thread(2, null).get();
		click(out.findViewById(R.id.xxbj23));
		// Logged out, the like control answers the not-logged-in toast.
		Assert.assertEquals("Failure NO 未登录 ！", ShadowToast.getTextOfLatestToast());

		signIn("alice", "alice123");
		final tzxq t = thread(2, null).get();
		Assert.assertEquals("2", text(t, R.id.wb10));
		click(t.findViewById(R.id.xxbj23));
		toast("投票成功");
		// After the like, wb13 reads 3; the dislike that follows is refused, and wb10 shows 3, up
		// from 2.
		Assert.assertEquals("3", text(t, R.id.wb13));
		click(t.findViewById(R.id.xdbj9));
		toast("你已经投过票了");
		Assert.assertEquals("3", text(t, R.id.wb10));

		Assert.assertEquals("1", text(t, R.id.wb19));
		ShadowToast.reset();
		click(t.findViewById(R.id.xdbj15));
		toast("投票成功");
		Assert.assertEquals("1", text(t, R.id.wb17));
		// The xdbj15 vote sets wb17 to 1 and leaves the favourite count wb19 at 1.
		Assert.assertEquals("1", text(t, R.id.wb19));

		click(t.findViewById(R.id.xxbj28));
		toast("收藏成功");
		// Favouriting moves wb19 from 1 to 2, and cancelling moves it back to 1.
		Assert.assertEquals("2", text(t, R.id.wb19));
		click(t.findViewById(R.id.xdbj10));
		toast("已取消收藏");
		Assert.assertEquals("1", text(t, R.id.wb19));
	}

	@Test
	public void rewardsTheAuthorAndListsTheRewards() {
		signIn("bob", "bob123");
		tzxq t = thread(2, null).get();
		click(t.findViewById(R.id.xxbj27));
		AlertDialog d = dialog();
		((EditText) d.findViewById(R.id.bjk1)).setText("0");
		press(DialogInterface.BUTTON_POSITIVE);
		// A reward of 0 is refused before anything is paid.
		toast("打赏金币必须大于0");
		click(t.findViewById(R.id.xxbj27));
		((EditText) dialog().findViewById(R.id.bjk1)).setText("15");
		press(DialogInterface.BUTTON_POSITIVE);
		toast("打赏成功");

		final tzxq again = thread(2, null).get();
		// The reward line goes from one reward of 10 to two rewards totalling 25, since 10 + 15 =
		// 25.
		until("the rewards", () -> text(again, R.id.wb27).equals("2 次打赏, 共 25 金币"));
		click(again.findViewById(R.id.tx19));
		final ds list = open(ds.class, next(again));
		// The screen tx19 starts lists both rewards, the new 15 and the earlier 10.
		until("the reward list", () -> shown(list.getWindow().getDecorView()).contains("15"));
		String s = shown(list.getWindow().getDecorView());
		Assert.assertTrue(s, s.contains("bob") && s.contains("10"));
		// Tapping bob's row sets index.user to bob and starts his profile.
		click(row(list, "bob"));
		Assert.assertEquals(chakanziliao.class.getName(), next(list).getComponent().getClassName());
		Assert.assertEquals("bob", index.user);
	}

	@Test
	public void sharesTheThreadToQQ() {
		final tzxq t = thread(2, null).get();
		Assert.assertEquals("0", text(t, R.id.wb20));
		click(t.findViewById(R.id.xxbj30));
		Intent i = next(t);
		Assert.assertEquals("com.tencent.mobileqq.activity.JumpActivity", i.getComponent().getClassName());
		Assert.assertEquals(Intent.ACTION_SEND, i.getAction());
		Assert.assertEquals(qd.url + "/?t/2.html", i.getStringExtra(Intent.EXTRA_TEXT));
		// The share count wb20 goes from 0 to 1 once the share intent is started, and the shared
		// text is qd.url + "/?t/2.html".
		Assert.assertEquals("1", text(t, R.id.wb20));
	}

	@Test
	public void buysPaidContent() {
		tzxq out = thread(4, null).get();
		click(out.findViewById(R.id.xxbj24));
		Assert.assertEquals("Failure NO 未登录 ！", ShadowToast.getTextOfLatestToast());

		signIn("alice", "alice123");
		final tzxq t = thread(4, null).get();
		click(t.findViewById(R.id.xxbj24));
		press(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the purchase shows its own toast and leaves the content locked.
		toast("已取消购买");
		click(t.findViewById(R.id.xxbj24));
		press(DialogInterface.BUTTON_POSITIVE);
		toast("购买成功");
		Assert.assertEquals(View.VISIBLE, t.findViewById(R.id.llq1).getVisibility());
		Assert.assertEquals(View.GONE, t.findViewById(R.id.xxbj24).getVisibility());
		// After buying, llq1 shows, the buy control hides, and a reopened thread stays unlocked.
		Assert.assertEquals(View.VISIBLE, thread(4, null).get().findViewById(R.id.llq1).getVisibility());
	}

	/** The thread is deleted while a reader has it open: the payment and download dialogs close with the server's answer. */
	@Test
	public void closesItsDialogsWhenTheThreadIsGone() {
		signIn("alice", "alice123");
		tzxq t = thread(4, null).get();
		// t stays open while moder deletes thread 4, so its next requests meet a missing thread.
		moderate(4, "删除帖子", "删除成功");
		click(t.findViewById(R.id.xxbj24));
		press(DialogInterface.BUTTON_POSITIVE);
		toast("帖子不存在");
		// The payment dialog closes on the error answer.
		Assert.assertFalse(dialog().isShowing());
		click(t.findViewById(R.id.xdbj14));
		toast("附件不存在");
		// The download dialog, t.tcsj, closes in the same way.
		Assert.assertFalse(t.tcsj.isShowing());
	}

	@Test
	public void downloadsAPaidAttachment() throws Exception {
		tzxq out = thread(5, null).get();
		click(out.findViewById(R.id.xdbj14));
		Assert.assertEquals("Failure NO 未登录 ！", ShadowToast.getTextOfLatestToast());

		signIn("bob", "bob123");
		tzxq t = thread(5, null).get();
		Assert.assertEquals("notes.txt", text(t, R.id.wb15));
		// The attachment's name shows in wb15, and kp10 is visible for it.
		Assert.assertEquals(View.VISIBLE, t.findViewById(R.id.kp10).getVisibility());
		click(t.findViewById(R.id.xdbj14));
		press(DialogInterface.BUTTON_POSITIVE);
		until("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功至:"));
		File f = new File(android.os.Environment.getExternalStorageDirectory(), "芥末社区/Download/notes.txt");
		// The file is written to the folder named in f on external storage, and its text starts as
		// the server sent it.
		Assert.assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).startsWith("笔记"));
		// A reopened thread shows the download count in wb16 ending with 1.
		Assert.assertTrue(text(thread(5, null).get(), R.id.wb16).endsWith("(下载: 1)"));
	}

	@Test
	public void commentsWithEmojiImageAndMentionAndUnlocksHiddenContent() throws Exception {
		signIn("alice", "alice123");
		ActivityController<tzxq> c = thread(3, null);
		final tzxq t = c.get();
		click(t.findViewById(R.id.xdbj7));
		View sheet = tzxq.lsv;
		click(sheet.findViewById(R.id.wb2));
		// An empty comment is refused before anything is sent.
		toast("评论内容不能为空");

		click(sheet.findViewById(R.id.tx2));
		RecyclerView emoji = (RecyclerView) sheet.findViewById(R.id.tag_unhandled_key_event_manager);
		// tx2 opens the emoji grid in the sheet; the second item's bitch_v is clicked, and it
		// later shows as write_face_2.
		click(emoji.getChildAt(1).findViewById(R.id.bitch_v));
		click(sheet.findViewById(R.id.textinput_helper_text));
		mention(t, c, "bob");
		// textinput_helper_text starts the @ screen, and the pick shows as "@bob" in wb5.
		Assert.assertEquals("@bob", ((TextView) sheet.findViewById(R.id.wb5)).getText().toString().trim());

		pick(t);

		((EditText) sheet.findViewById(R.id.bjk1)).append("不错");
		click(sheet.findViewById(R.id.wb2));
		toast("评论成功");
		until("the new comment", () -> comments(t).getChildCount() == 1);
		View row = comments(t).getChildAt(0);
		String s = shown(row);
		// The comment holds emoji code, text and mention in that order, and xxbj15 in the row
		// shows the uploaded picture.
		Assert.assertTrue(s, s.contains("#[write_face_2]#不错@bob") && s.contains("alice"));
		Assert.assertEquals(View.VISIBLE, row.findViewById(R.id.xxbj15).getVisibility());
		Assert.assertEquals(View.VISIBLE, t.findViewById(R.id.llq1).getVisibility());
		// The comment unlocks the reply-only body, and atlist.at is emptied so the mention does
		// not carry into the next comment.
		Assert.assertEquals("", atlist.at);
		Assert.assertEquals(View.VISIBLE, thread(3, null).get().findViewById(R.id.llq1).getVisibility());
	}

	@Test
	public void showsACommentWithAnUnknownEmojiAsText() {
		signIn("alice", "alice123");
		tzxq t = thread(5, null).get();
		comment(t, "好#[nosuch]#");
		until("the comment", () -> comments(t).getChildCount() == 1);
		// An unknown emoji code stays in the comment as literal text.
		Assert.assertTrue(shown(comments(t)), shown(comments(t)).contains("好#[nosuch]#"));
	}

	/** Picks a picture in the open comment sheet and waits for its upload. */
	static void pick(tzxq t) throws Exception {
		click(tzxq.lsv.findViewById(R.id.tx3));
		// The pick starts ACTION_GET_CONTENT for a result and is answered below rather than by any
		// real picker.
		Intent pick = shadowOf(t).getNextStartedActivityForResult().intent;
		Assert.assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File png = new File(t.getCacheDir(), "pick.png");
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
		// An 8 by 8 PNG written to the cache dir is passed back as a file Uri with RESULT_OK.
		shadowOf(t).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		toast("上传成功");
	}

	@Test
	public void aCommentCarriesOnlyThePicturePickedForIt() throws Exception {
		signIn("alice", "alice123");
		tzxq t = thread(5, null).get();
		click(t.findViewById(R.id.xdbj7));
		pick(t);
		send(t, "有图");
		// The picture goes with the first comment only, and the second one, sent without a pick,
		// must not carry it.
		comment(t, "没图");
		final tzxq again = thread(5, null).get();
		until("the comments", () -> comments(again).getChildCount() == 2);
		Assert.assertEquals(View.VISIBLE, rowWith(comments(again), "有图").findViewById(R.id.xxbj15).getVisibility());
		Assert.assertNotEquals(View.VISIBLE, rowWith(comments(again), "没图").findViewById(R.id.xxbj15).getVisibility());
	}

	/** From the thread, opens its author's profile and there the thread with the title, then comes back to the first. */
	static void visit(ActivityController<tzxq> c, String title) {
		click(c.get().findViewById(R.id.kp1));
		chakanziliao p = ProfileTest.profile(next(c.get()));
		View threads = listOf(p.sz[1], chakanziliao.v7lbspq);
		until("the author's threads", () -> MessageTest.rows(threads).contains(title));
		((android.support.v4.view.ViewPager) p.findViewById(R.id.hdct1)).setCurrentItem(1);
		click(MessageTest.row(threads, title).findViewById(R.id.list_v));
		// Opening the other thread set index.tid to that thread's id. It is run to destroy and c
		// is resumed, so the tests check that c still acts on its own thread.
		thread(next(p)).pause().stop().destroy();
		c.pause().stop().restart().start().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void actsOnItsOwnThreadAfterAVisitToAnotherFromIt() {
		signIn("moder", "moder123");
		ActivityController<tzxq> m = thread(5, null);
		visit(m, "今天的风景");
		click(m.get().findViewById(R.id.tx13));
		tap("锁定帖子");
		press(DialogInterface.BUTTON_POSITIVE);
		toast("帖子已锁定");
		// The lock lands on thread 5, the screen's own thread, not on thread 2, which was visited.
		Assert.assertEquals("已锁定，禁止评论", text(thread(5, null).get(), R.id.wb8));

		signIn("alice", "alice123");
		ActivityController<tzxq> c = thread(2, null);
		tzxq t = c.get();
		visit(c, "资料分享（附件）");
		comment(t, "回来了");
		// alice's new comment sits on top of thread 2, newest first.
		Assert.assertEquals("alice moder bob", names(comments(t)));
		click(t.findViewById(R.id.tx13));
		press(DialogInterface.BUTTON_NEUTRAL);
		Intent toEdit = next(t);
		bdbj b = open(bdbj.class, toEdit);
		Assert.assertEquals("今天的风景", ((EditText) b.findViewById(R.id.bjk1)).getText().toString());
		// In the author menu the neutral button starts bdbj, whose pid must match the intent's.
		Assert.assertEquals(toEdit.getStringExtra("pid"), b.pid);
		click(t.findViewById(R.id.tx13));
		press(DialogInterface.BUTTON_NEGATIVE);
		// The negative button deletes the thread, after which it no longer opens.
		toast("删除成功");
		Assert.assertTrue(thread(2, null).get().isFinishing());
	}

	@Test
	public void authorEditsWithAMentionAndDeletesOwnThread() throws Exception {
		signIn("alice", "alice123");
		ActivityController<tzxq> c = thread(2, null);
		tzxq t = c.get();
		click(t.findViewById(R.id.tx13));
		press(DialogInterface.BUTTON_NEUTRAL);
		Intent toEdit = next(t);
		Assert.assertEquals(t.pid, toEdit.getStringExtra("pid"));
		ActivityController<bdbj> e = start(bdbj.class, toEdit);
		bdbj b = e.get();
		Assert.assertEquals("今天的风景", ((EditText) b.findViewById(R.id.bjk1)).getText().toString());
		((EditText) b.findViewById(R.id.bjk1)).setText("");
		click(b.findViewById(R.id.xxbj13));
		// An empty title is refused with a toast.
		toast("标题与内容不能为空噢");

		click(b.findViewById(R.id.tx11));
		mention(b, e, "admin");
		click(b.findViewById(R.id.xxbj16));
		// xxbj16 clears the @admin pick: atlist.at is empty, and the edited text later holds no
		// @admin.
		Assert.assertEquals("", atlist.at);
		click(b.findViewById(R.id.tx11));
		mention(b, e, "bob");
		((EditText) b.findViewById(R.id.bjk1)).setText("今天的风景（补图）");
		((EditText) b.findViewById(R.id.bjk2)).setText("周末去爬山，补几张");
		ListAndPostTest.pickVideo(b, Uri.parse("content://com.example.cloud/video/7"));
		// A content Uri that is not a usable video path is refused.
		toast("非正确视频路径");
		ListAndPostTest.pickEmptyVideo(b);
		// An empty video fails to upload, and the edit can still be saved.
		toast("上传视频失败");
		click(b.findViewById(R.id.xxbj13));
		until("the edit", b::isFinishing);
		// c is restarted after bdbj finishes, as on a return to the thread.
		c.pause().stop().restart().start().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		tzxq edited = thread(2, null).get();
		Assert.assertEquals("今天的风景（补图）", text(edited, R.id.wb1));
		// The body is replaced, the remaining mention is appended, and the cleared one is gone.
		Assert.assertTrue(page(edited), page(edited).contains("周末去爬山，补几张@bob") && !page(edited).contains("@admin"));

		tzxq own = thread(5, null).get();
		click(own.findViewById(R.id.tx13));
		press(DialogInterface.BUTTON_NEGATIVE);
		toast("删除成功");
		Assert.assertTrue(thread(5, null).get().isFinishing());
		// Thread 5, alice's own, is deleted, so reopening it closes with the not-found toast.
		toast("主题已被清理或还在审核，换一个试试吧~");
	}

	@Test
	public void editsANineImagePostWithAnUnknownEmojiAFailedUploadAndTheLastThreeRemoved() throws Exception {
		String[] c = {null};
		// c is shared by the login and the post calls that follow.
		ListAndPostTest.http("/api/login.html", c, "user=alice", "pass=alice123");
		String[] img = new String[9];
		for (int i = 0; i < 9; i++) img[i] = qd.url + "/img/p" + i + ".png";
		// The post is made straight through the server with nine image addresses and an unknown
		// emoji code, and its tid is read from the answer.
		String tid = new org.json.JSONObject(ListAndPostTest.http("/api/thread_add.html", c, "title=九张图", "content=九张#[face_gone]#", "forum=2", "img=" + String.join(",", img), "thide=0", "tgold=0")).getString("tid");
		signIn("alice", "alice123");
		tzxq t = thread(Integer.parseInt(tid), null).get();
		click(t.findViewById(R.id.tx13));
		press(DialogInterface.BUTTON_NEUTRAL);
		bdbj b = open(bdbj.class, next(t));
		Assert.assertTrue(text(b, R.id.bjk2).contains("九张#[face_gone]#"));
		// Removes the last three slots, tx33, tx31 and tx29, each visible before its click.
		for (int remove : new int[] {R.id.tx33, R.id.tx31, R.id.tx29}) {
			Assert.assertEquals(View.VISIBLE, b.findViewById(remove).getVisibility());
			click(b.findViewById(remove));
		}
		Assert.assertEquals(View.GONE, b.findViewById(R.id.xdbj10).getVisibility());
		Assert.assertEquals(View.VISIBLE, b.findViewById(R.id.tx25).getVisibility());
		// an upload into slot 7 that fails (the server gone) hides its bar and progress, and the next pick takes slot 7 again
		ListAndPostTest.image(android.os.Environment.DIRECTORY_PICTURES, "dot.png", 0x33cc66);
		String server = ListAndPostTest.offline();
		ListAndPostTest.pickPhoto(b, "dot.png");
		until("the failed upload", () -> b.findViewById(R.id.xxbj14).getVisibility() == View.GONE);
		Assert.assertEquals(View.GONE, b.findViewById(R.id.jdt7).getVisibility());
		// Restoring qd.url brings the server back for the pick and the save.
		qd.url = server;
		click(b.findViewById(R.id.tx26));
		Assert.assertEquals("the next pick fills slot 7", 7, shadowOf(b).getNextStartedActivityForResult().requestCode);
		click(b.findViewById(R.id.xxbj13));
		until("the edit", b::isFinishing);
		String got = new org.json.JSONObject(ListAndPostTest.http("/api/article.html?tid=" + tid, c)).getJSONObject("data").getJSONObject("thread_data").getString("img");
		// The saved image list is the first six addresses, joined with commas as they were sent.
		Assert.assertEquals(String.join(",", java.util.Arrays.copyOf(img, 6)), got);
	}

	@Test
	public void votesRepliesAndDeletesComments() {
		final tzxq out = thread(2, null).get();
		until("the comments", () -> comments(out).getChildCount() == 2);
		click(comments(out).getChildAt(0).findViewById(R.id.xdbj4));
		// Logged out, a comment vote gives "请先登录", a different toast from the thread's votes.
		toast("请先登录");

		signIn("alice", "alice123");
		final tzxq t = thread(2, null).get();
		until("the comments", () -> comments(t).getChildCount() == 2);
		// Row 0 is moder's comment and row 1 bob's, newest first.
		View moder = comments(t).getChildAt(0), bob = comments(t).getChildAt(1);
		click(moder.findViewById(R.id.xdbj4));
		toast("投票成功");
		Assert.assertEquals("1", ((TextView) moder.findViewById(R.id.wb2)).getText().toString());
		click(bob.findViewById(R.id.xdbj4));
		// After liking moder's comment, a like on bob's is refused, but the dislike xdbj5 is still
		// accepted.
		toast("你已经投过票了");
		ShadowToast.reset();
		click(bob.findViewById(R.id.xdbj5));
		toast("投票成功");
		Assert.assertEquals("1", ((TextView) bob.findViewById(R.id.wb4)).getText().toString());

		click(bob.findViewById(R.id.xxbj1));
		// The reply dialog's hint quotes bob's comment with its emoji code.
		Assert.assertEquals("回复:拍得真好 #[write_face_2]#", ((EditText) dialog().findViewById(R.id.bjk1)).getHint().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// An empty reply is refused before anything is sent.
		toast("回复内容不能为空");
		click(bob.findViewById(R.id.xxbj1));
		((EditText) dialog().findViewById(R.id.bjk1)).setText("同意");
		press(DialogInterface.BUTTON_POSITIVE);
		toast("回复成功");

		click(moder.findViewById(R.id.tx4));
		press(DialogInterface.BUTTON_POSITIVE);
		// alice cannot delete moder's comment.
		toast("没有权限");
		final tzxq first = thread(1, null).get();
		until("alice's comment", () -> comments(first).getChildCount() == 1);
		click(comments(first).getChildAt(0).findViewById(R.id.tx4));
		press(DialogInterface.BUTTON_POSITIVE);
		toast("删除成功");
		final tzxq after = thread(1, null).get();
		// On thread 1 alice deletes her own comment, and the reopened thread shows the empty box.
		until("no comments", () -> after.findViewById(R.id.xxbj21).getVisibility() == View.VISIBLE);
	}

	@Test
	public void opensACommentsRepliesAndImage() {
		signIn("alice", "alice123");
		final tzxq t = thread(2, null).get();
		until("the comments", () -> comments(t).getChildCount() == 2);
		click(comments(t).getChildAt(0).findViewById(R.id.tx5));
		llq image = open(llq.class, next(t));
		// tx5 on the first comment starts llq, which loads that comment's image address.
		Assert.assertEquals(qd.url + "/img/comment1.png", shadowOf(find(image.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl());

		click(comments(t).getChildAt(1).findViewById(R.id.xdbj3));
		final hfuxq h = open(hfuxq.class, next(t));
		final RecyclerView replies = (RecyclerView) h.findViewById(R.id.tag_unhandled_key_event_manager);
		// The replies start at two items; nine more make eleven, one more than a page of ten.
		until("the replies", () -> replies.getAdapter().getItemCount() == 2);
		Assert.assertTrue(shown(h.getWindow().getDecorView()), shown(replies).contains("谢谢！") && shown(h.getWindow().getDecorView()).contains("拍得真好"));
		click(h.findViewById(R.id.xxbj3));
		toast("回复内容不能为空");
		for (int i = 1; i <= 9; i++) {
			((EditText) h.findViewById(R.id.bjk1)).setText("回复" + i);
			ShadowToast.reset();
			click(h.findViewById(R.id.xxbj3));
			toast("发表成功");
		}
		until("a first page of ten", () -> replies.getAdapter().getItemCount() == 10);
		replies.scrollToPosition(9);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Scrolling to position 9 and waiting for the spinner to hide ensures no refresh is
		// running before the drag.
		until("the refresh to end", () -> !shownSpinner((ViewGroup) h.findViewById(R.id.v1)));
		// A drag of 600 pixels upward on v1 loads the next page and brings the count to eleven.
		drag(h.findViewById(R.id.v1), -600);
		until("the next page", () -> replies.getAdapter().getItemCount() == 11);
	}

	static boolean shownSpinner(ViewGroup g) {
		// Checks only direct children of g, so a spinner nested deeper is not seen.
		for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof android.widget.ProgressBar && g.getChildAt(i).getVisibility() == View.VISIBLE) return true;
		return false;
	}

	static void drag(View v, float dy) {
		long now = SystemClock.uptimeMillis();
		// Down at y 700, moves to 700 + dy/2 and 700 + dy over 100 ms, then up. With dy -600 the
		// finger ends at y 100, an upward drag.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 700, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 700 + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 700 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 700 + dy, 0));
	}
}
