/*
 * Opens chakanziliao for sample users and checks what its card, tabs and buttons show and start.
 * profile opens the screen and waits until the name field wb2 is filled, the sign that the profile
 * has arrived. The user shown comes from the static index.user, which is set by a tapped row or by
 * the test itself. The threads and replies lists are reached through chakanziliao's static
 * adapters v7lbspq and hfv7lbspq inside the pager pages sz[1] and sz[2].
 */
package com.qm;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qm.MessageTest.control;
import static com.qm.MessageTest.conversations;
import static com.qm.MessageTest.home;
import static com.qm.MessageTest.row;
import static com.qm.MessageTest.rows;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile with its threads and replies, follow, message and avatar. */
public class ProfileTest extends AppTest {
	static chakanziliao profile(Intent i) {
		// An intent with no component is allowed so tests can build one by hand; an intent taken
		// from next must name chakanziliao.
		if (i.getComponent() != null) Assert.assertEquals(chakanziliao.class.getName(), i.getComponent().getClassName());
		chakanziliao p = open(chakanziliao.class, i);
		until("the profile", () -> ((TextView) p.findViewById(R.id.wb2)).length() > 0);
		return p;
	}

	static String text(chakanziliao p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	@Test
	public void profileTabsFollowMessageAvatar() {
		login("alice", "alice123");
		index h = home();
		until("the conversations", () -> rows(conversations()).contains("bob"));
		click(row(conversations(), "bob").findViewById(R.id.xxbj1));
		chakanziliao p = profile(next(h));
		String card = shown(p.getWindow().getDecorView());
		// The card's texts show in this exact order; the button reads "取消关注" because alice follows
		// bob.
		Assert.assertTrue(card, card.contains("bob\n会员\n路过\n1 帖子\n1 关注\n1 粉丝\n50 金币\n取消关注\n私信"));
		Assert.assertTrue(card, card.contains("UID\n4\n邮箱\nbob@forum.test") && card.contains("城市\n广州"));

		// The adapters are static, so both lists belong to the profile opened last.
		View threads = listOf(p.sz[1], chakanziliao.v7lbspq), replies = listOf(p.sz[2], chakanziliao.hfv7lbspq);
		until("bob's threads and replies", () -> rows(threads).contains("回复可见的小技巧") && rows(replies).contains("拍得真好"));
		Assert.assertTrue(rows(replies), rows(replies).contains("bob\n回复了\n拍得真好 #[write_face_2]#\n今天的风景"));
		android.support.v4.view.ViewPager tabs = p.findViewById(R.id.hdct1);
		// Each row tap is made with the pager on the tab holding that list, and the pager goes
		// back to page 0 before the card's buttons are used.
		tabs.setCurrentItem(1);
		click(row(threads, "回复可见的小技巧").findViewById(R.id.list_v));
		Assert.assertEquals(tzxq.class.getName(), next(p).getComponent().getClassName());
		Assert.assertEquals(3, index.tid);
		tabs.setCurrentItem(2);
		click(row(replies, "拍得真好").findViewById(R.id.tadehuifulist_v));
		// getShortClassName starts with ".", which substring(1) drops before the comparison.
		Assert.assertEquals("tzxq", next(p).getComponent().getShortClassName().substring(1));
		Assert.assertEquals(2, index.tid);
		tabs.setCurrentItem(0);

		click(control(p.getWindow().getDecorView(), R.id.xxbj12));
		// After the unfollow the button reads "加关注" and the toast confirms the deletion.
		until("the unfollow", () -> "加关注".equals(text(p, R.id.wb8)));
		Assert.assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// A second chakanziliao opened with an empty intent shows the same index.user, and bob's
		// fan count has dropped to 0.
		chakanziliao again = open(chakanziliao.class, new Intent());
		until("the reopened profile", () -> shown(again.getWindow().getDecorView()).contains("0 粉丝\n50 金币\n加关注"));

		click(p.findViewById(R.id.kp5));
		until("the follow-first question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		Assert.assertEquals("私聊功能需要关注对方，是否继续？", shadowOf(ask).getTitle().toString());
		// The negative answer to the follow-first question starts nothing.
		click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
		Assert.assertNull(shadowOf(p).getNextStartedActivity());
		click(p.findViewById(R.id.kp5));
		// The wait needs a dialog other than ask, because the first one stays the latest until the
		// second shows.
		until("the second question", () -> ShadowAlertDialog.getLatestAlertDialog() != ask);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		Intent chat = next(p);
		Assert.assertEquals(liaotian.class.getName(), chat.getComponent().getClassName());
		Assert.assertEquals("4", chat.getStringExtra("uid"));
		Assert.assertEquals("bob", chat.getStringExtra("xxuser"));
		// Continuing follows bob again before the chat is started, so the button reads "取消关注" once
		// more.
		Assert.assertEquals("取消关注", text(p, R.id.wb8));

		click(p.findViewById(R.id.tx4));
		Assert.assertEquals(llq.class.getName(), next(p).getComponent().getClassName());
		// The avatar tap stores the image address in index.url before starting llq.
		Assert.assertTrue(index.url, index.url.endsWith("/img/avatar4.png"));

	}

	@Test
	public void followLoggedOutOwnProfileAndUnknownUser() {
		index.user = "bob";
		// Logged out, the profile loads from index.user alone; the follow tap is refused and the
		// button is unchanged.
		chakanziliao p = profile(new Intent());
		click(control(p.getWindow().getDecorView(), R.id.xxbj12));
		until("the refusal", () -> "请稍候再试一下叭".equals(ShadowToast.getTextOfLatestToast()));
		Assert.assertEquals("加关注", text(p, R.id.wb8));

		login("alice", "alice123");
		index h = open(index.class, new Intent());
		click(index.ymgl[3].findViewById(R.id.kp1));
		chakanziliao own = profile(next(h));
		Assert.assertEquals("alice", text(own, R.id.wb2));
		// On one's own profile both the message and the follow controls are gone.
		Assert.assertEquals(View.GONE, own.findViewById(R.id.kp5).getVisibility());
		Assert.assertEquals(View.GONE, control(own.getWindow().getDecorView(), R.id.xxbj12).getVisibility());

		index.user = "nobody";
		open(chakanziliao.class, new Intent());
		// An unknown user name ends in the error toast.
		until("the error", () -> "异常，请返回重新进入".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Follow acts on the profile it is tapped on: on a second one before it loads (the server held) on no user, and back on the first on that user. */
	@Test
	public void followActsOnTheProfileShown() {
		login("alice", "alice123");
		index.user = "bob";
		chakanziliao bob = profile(new Intent());
		index.user = "moder";
		ShadowToast.reset();
		chakanziliao moder;
		synchronized (forum.ForumServer.class) {
			// Both the open and the tap happen inside the block, so moder's profile has not loaded
			// when follow is tapped.
			moder = open(chakanziliao.class, new Intent());
			click(control(moder.getWindow().getDecorView(), R.id.xxbj12));
		}
		until("the answer", () -> toast() != null);
		Assert.assertEquals("请稍候再试一下叭", toast());
		until("moder's profile", () -> text(moder, R.id.wb2).length() > 0);
		// bob's screen, opened earlier, still unfollows bob and not moder, whose profile loaded
		// last.
		click(control(bob.getWindow().getDecorView(), R.id.xxbj12));
		until("the unfollow of bob", () -> "删除成功".equals(toast()));
	}
}
