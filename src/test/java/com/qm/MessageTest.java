/*
 * Drives index's find page and the liaotian chat screen, and reads their lists by matching each
 * row's shown text. home, conversations and chatWith lead from the find page's list to an open
 * chat. row, rows and control are the locating helpers that the other test classes import
 * statically. The list adapters are static fields on index (ymgl, findlist), so a list can be read
 * only after an index has been opened and has filled them. Each step waits with until on shown
 * text or counts before asserting, because the answers arrive later than the click.
 */
package com.qm;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The conversation list on index's find page, a private chat, and the system notices in it. */
public class MessageTest extends AppTest {
	/** index, on its find page. */
	static index home() {
		index h = open(index.class, new Intent());
		// Opening alone does not reach the find page; this click switches to it before callers
		// read the third page view, index.ymgl[2].
		click(h.findViewById(R.id.xxbj4));
		return h;
	}

	static View conversations() {
		// The conversation list is found inside index.ymgl[2] through the static adapter
		// index.findlist. A fresh index must have set those fields before this returns anything
		// useful.
		return listOf(index.ymgl[2], index.findlist);
	}

	/** The row of the list whose shown text holds s, scrolled into view. */
	static View row(View list, String s) {
		RecyclerView r = (RecyclerView) list;
		// Scrolls to every adapter position in turn, because a RecyclerView only has child views
		// for rows it has laid out. Checking the children once would miss every row past the first
		// screen.
		for (int p = 0; p < r.getAdapter().getItemCount(); p++) {
			r.scrollToPosition(p);
			// A list on a pager page that is not shown (or squeezed by a header) is given room to lay out its rows.
			int w = Math.max(r.getWidth(), 320), hh = Math.max(r.getHeight(), 480);
			r.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hh, View.MeasureSpec.EXACTLY));
			r.layout(r.getLeft(), r.getTop(), r.getLeft() + w, r.getTop() + hh);
			// Matches by substring, so the first laid-out child holding s wins. Pick a part of the
			// text that no earlier row also contains.
			for (int i = 0; i < r.getChildCount(); i++) if (shown(r.getChildAt(i)).contains(s)) return r.getChildAt(i);
		}
		// The failure message carries every row's bound text from rows, so a miss shows what the
		// list did hold.
		throw new AssertionError("no row " + s + " in\n" + rows(r));
	}

	/** The shown texts of every row of the list, bound as the list binds them. */
	static String rows(View list) {
		RecyclerView r = (RecyclerView) list;
		StringBuilder b = new StringBuilder();
		for (int p = 0; p < r.getAdapter().getItemCount(); p++) {
			// Builds a new holder of view type 0 for each position and binds it, so rows that are
			// off screen are read too. Every position is bound into a type-0 holder whatever its
			// real type.
			RecyclerView.ViewHolder h = r.getAdapter().createViewHolder(r, 0);
			r.getAdapter().bindViewHolder(h, p);
			// The "--" line separates rows, so a check such as "bob\n有未读\n..." matches within a
			// single row's lines.
			b.append(shown(h.itemView)).append("--\n");
		}
		return b.toString();
	}

	/** The view with the id that has a click listener (list rows reuse the ids of the screen's own controls). */
	static View control(View v, int id) {
		// Searches depth first and returns the outermost view that has both the id and a listener.
		// It returns null when nothing matches, and callers click the result without checking it.
		if (v.getId() == id && v.hasOnClickListeners()) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View f = control(((ViewGroup) v).getChildAt(i), id);
			if (f != null) return f;
		}
		return null;
	}

	/** Opens the conversation named who from index's find page. */
	static liaotian chatWith(index h, String who) {
		// Waits on rows, which binds every position without layout, before row scrolls to the
		// match.
		until("the conversation with " + who, () -> rows(conversations()).contains(who));
		// The row's xdbj1 starts the chat; the intent it started is read from h with next and
		// opened as liaotian.
		click(row(conversations(), who).findViewById(R.id.xdbj1));
		liaotian chat = open(liaotian.class, next(h));
		// A chat counts as loaded only once lbspq holds a message, so an empty conversation would
		// keep this waiting until it fails.
		until("the messages", () -> chat.lbspq.getItemCount() > 0);
		return chat;
	}

	static View messages(liaotian chat) {
		return listOf(chat.getWindow().getDecorView(), chat.lbspq);
	}

	@Test
	public void conversationsAndChat() {
		home();
		// Logged out, the find page shows its empty box xxbj8 and the adapter holds no items.
		until("the empty box of a logged-out user", () -> index.ymgl[2].findViewById(R.id.xxbj8).getVisibility() == View.VISIBLE);
		Assert.assertEquals(0, index.findlist.getItemCount());

		login("alice", "alice123");
		index h = home();
		until("the conversations", () -> rows(conversations()).contains("系统"));
		String list = rows(conversations());
		// bob's row binds name, unread mark and last message on consecutive lines in that order.
		Assert.assertTrue(list, list.contains("bob\n有未读\n照片能发我一份吗？"));
		liaotian chat = chatWith(h, "bob");
		Assert.assertEquals("bob", chat.xxuser);
		// The uid "4" comes with the row, and matches the UID that bob's profile card shows.
		Assert.assertEquals("4", chat.uid);
		String talk = rows(messages(chat));
		Assert.assertTrue(talk, talk.contains("bob\n你好，alice！") && talk.contains("alice\n你好，bob"));

		((EditText) chat.findViewById(R.id.bjk1)).setText("好的\n马上发");
		// xxbj2 also occurs inside rows of the message list, so control picks the one that has a
		// click listener.
		click(control(chat.getWindow().getDecorView(), R.id.xxbj2));
		until("the sent message", () -> rows(messages(chat)).contains("alice\n好的\n马上发"));
		// The input box is emptied only once the message shows, which is why this is checked after
		// the wait.
		Assert.assertEquals("", ((EditText) chat.findViewById(R.id.bjk1)).getText().toString());

		liaotian system = chatWith(h, "系统");
		((EditText) system.findViewById(R.id.bjk1)).setText("收到");
		click(control(system.getWindow().getDecorView(), R.id.xxbj2));
		// Sending to the system conversation is refused, and the toast is the only result checked.
		until("the refused answer to the system", () -> "消息发送失败咯".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** After a return to index, a pull of the conversation list shows a new conversation. */
	@Test
	public void pullAfterReturnToIndex() {
		login("alice", "alice123");
		ActivityController<index> c = start(index.class, new Intent());
		until("the conversations", () -> rows(conversations()).contains("bob"));
		// Runs index through a full stop and restart so its list is rebuilt on return. The wait
		// below fails if the return leaves the list empty.
		c.pause().stop().restart().start().resume();
		until("the list rebuilt on return", () -> rows(conversations()).contains("bob"));

		// Opens the chat from extras alone, with no conversation row for moder, so the list cannot
		// already show it.
		liaotian chat = open(liaotian.class, new Intent().putExtra("uid", "2").putExtra("xxuser", "moder").putExtra("xxtx", ""));
		((EditText) chat.findViewById(R.id.bjk1)).setText("在吗");
		click(control(chat.getWindow().getDecorView(), R.id.xxbj2));
		until("the message to moder", () -> rows(messages(chat)).contains("在吗"));
		// Sending did not add moder to the list by itself; only the pull below does.
		Assert.assertFalse(rows(conversations()).contains("moder"));
		// autoRefresh starts the pull from code; the row then shows moder with the sent text as
		// its last message.
		c.get().tjhLayout.autoRefresh();
		until("the new conversation after a pull", () -> rows(conversations()).contains("moder\n在吗"));
	}

	/** A message answer that is not the list (here the stand-in's page for an unknown address) ends the pull and shows the empty box. */
	@Test
	public void pullWithAnUnreadableAnswer() {
		login("alice", "alice123");
		index h = home();
		until("the conversations", () -> rows(conversations()).contains("bob"));
		// Points qd.url at a path the local forum server does not serve, so the next pull gets an
		// answer that is not the message list.
		qd.url = forum.ForumServer.start() + "/none";
		h.tjhLayout.autoRefresh();
		// Both must hold: the empty box shows, and HomeTest.busy reports that tjhLayout is no
		// longer refreshing, so the pull did not hang.
		until("the pull ended", () -> index.ymgl[2].findViewById(R.id.xxbj8).getVisibility() == View.VISIBLE && !HomeTest.busy(h.tjhLayout));
	}

	@Test
	public void systemNotices() {
		login("alice", "alice123");
		liaotian chat = chatWith(home(), "系统");
		// The reply notice's wb4 starts tzxq and sets index.tid to 2, the thread it refers to.
		click(row(messages(chat), "有新回复").findViewById(R.id.wb4));
		Assert.assertEquals(tzxq.class.getName(), next(chat).getComponent().getClassName());
		Assert.assertEquals(2, index.tid);

		login("moder", "moder123");
		index h = home();
		// The tap result below depends on the group stored under "$wdgid.txt", so the test waits
		// until it reads "4" before opening the notices.
		until("moder's group", () -> "4".equals(h.wj.dqwb("$wdgid.txt")));
		liaotian notices = chatWith(h, "系统");
		click(row(messages(notices), "需要审核").findViewById(R.id.wb4));
		Assert.assertEquals(shenhe.class.getName(), next(notices).getComponent().getClassName());
		// The group kept on the device is no longer a moderator's (another account's, or a demotion).
		notices.wj.xrwb("$wdgid.txt", "2");
		click(row(messages(notices), "需要审核").findViewById(R.id.wb4));
		// With group "2" the tap shows only the toast, and the next assertion proves no screen was
		// started.
		Assert.assertEquals("请先申请版主认证", ShadowToast.getTextOfLatestToast());
		Assert.assertNull(org.robolectric.Shadows.shadowOf(notices).getNextStartedActivity());
		// Before the group is stored (the profile not answered yet) it counts as none.
		new java.io.File(notices.getFilesDir(), "wdgid.txt").delete();
		// The toast is reset so that the earlier identical toast cannot satisfy the next
		// assertion.
		ShadowToast.reset();
		click(row(messages(notices), "需要审核").findViewById(R.id.wb4));
		Assert.assertEquals("请先申请版主认证", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentReplyThreadFromNotice() {
		login("alice", "alice123");
		hfuxq replies = open(hfuxq.class, new Intent().putExtra("pid", "7")); // bob's comment on thread 2
		((EditText) replies.findViewById(R.id.bjk1)).setText("同意楼上");
		// xxbj3 sends the reply; control skips row views that reuse the id.
		click(control(replies.getWindow().getDecorView(), R.id.xxbj3));
		// An emptied box is the sign the reply was accepted.
		until("alice's reply", () -> ((EditText) replies.findViewById(R.id.bjk1)).length() == 0);

		login("bob", "bob123");
		liaotian chat = chatWith(home(), "系统");
		// bob receives a notice for alice's reply, and its intent carries the comment's pid "7",
		// which is checked before hfuxq2 is opened with it.
		click(row(messages(chat), "alice 评论了你的回复").findViewById(R.id.wb4));
		Intent i = next(chat);
		Assert.assertEquals("7", i.getStringExtra("pid"));
		hfuxq2 thread = open(hfuxq2.class, i);
		// The reply list is passed to listOf together with that RecyclerView's own adapter.
		View tl = listOf(thread.getWindow().getDecorView(), ((RecyclerView) thread.findViewById(R.id.tag_unhandled_key_event_manager)).getAdapter());
		until("the replies", () -> rows(tl).contains("同意楼上"));
		until("the comment above the replies", () -> shown(thread.getWindow().getDecorView()).contains("bob\n4小时前\n拍得真好"));

		((EditText) thread.findViewById(R.id.bjk1)).setText("谢谢支持");
		click(control(thread.getWindow().getDecorView(), R.id.xxbj3));
		// Name and text are checked separately, since a row's lines need not sit next to each
		// other in the shown text.
		until("bob's reply", () -> rows(tl).contains("bob\n") && rows(tl).contains("谢谢支持"));

		click(row(tl, "同意楼上").findViewById(R.id.huifuxiangqingliebiao_v));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Tapping a reply row opens a dialog whose title names that reply's author.
		Assert.assertEquals("回复给:alice", org.robolectric.Shadows.shadowOf(d).getTitle().toString());
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		// Confirming with an empty box is refused with a toast.
		Assert.assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		click(row(tl, "同意楼上").findViewById(R.id.huifuxiangqingliebiao_v));
		d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's reply box is found by its type, EditText.
		EditText box = find(d.getWindow().getDecorView(), EditText.class, null);
		box.setText("客气");
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		// The box empties once the reply is accepted; the thread's list shows the reply only after
		// the pull that follows.
		until("the row reply", () -> box.length() == 0);
		thread.tjhLayout.autoRefresh();
		until("the row reply in the thread", () -> rows(tl).contains("客气"));

		// With qd.sfdl set to "f", the same row tap gives the not-logged-in toast instead of the
		// dialog.
		qd.sfdl = "f";
		click(row(tl, "同意楼上").findViewById(R.id.huifuxiangqingliebiao_v));
		Assert.assertEquals("Failure NO 未登录 ！", ShadowToast.getTextOfLatestToast());
	}
}
