package com.qm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qm.MessageJobsTest.control;
import static com.qm.MessageJobsTest.home;
import static com.qm.MessageJobsTest.row;
import static com.qm.MessageJobsTest.rows;

/** Jobs 60-64: a user's profile with its threads and replies, follow, message and avatar. */
public class ProfileJobsTest extends AppTest {
	/** Opens the profile of who from the avatar of alice's conversation with who. */
	static chakanziliao profileFromConversation(String who) {
		index h = home();
		until("the conversations", () -> rows(listOf(index.ymgl[2], index.findlist)).contains(who));
		click(row(listOf(index.ymgl[2], index.findlist), who).findViewById(R.id.xxbj1));
		Intent i = next(h);
		Assert.assertEquals(chakanziliao.class.getName(), i.getComponent().getClassName());
		return profile(i);
	}

	static chakanziliao profile(Intent i) {
		chakanziliao p = open(chakanziliao.class, i);
		until("the profile", () -> ((TextView) p.findViewById(R.id.wb2)).length() > 0);
		return p;
	}

	@Test
	public void profileTabsFollowMessageAvatar() {
		login("alice", "alice123");
		chakanziliao p = profileFromConversation("bob");
		System.out.println("== profile\n" + shown(p.getWindow().getDecorView()));
		View threads = listOf(p.sz[1], chakanziliao.v7lbspq), replies = listOf(p.sz[2], chakanziliao.hfv7lbspq);
		until("bob's threads and replies", () -> rows(threads).length() > 0 && rows(replies).length() > 0);
		System.out.println("== threads\n" + rows(threads) + "== replies\n" + rows(replies));
		click(control(p.getWindow().getDecorView(), R.id.xxbj12));
		until("the follow toggle", () -> ShadowToast.getTextOfLatestToast() != null && !"登录成功".equals(ShadowToast.getTextOfLatestToast()));
		System.out.println("follow: " + ShadowToast.getTextOfLatestToast() + " / " + ((TextView) p.findViewById(R.id.wb8)).getText());
		click(p.findViewById(R.id.kp5));
		for (int k = 0; k < 50; k++) until("x", () -> true);
		System.out.println("dialog " + ShadowAlertDialog.getLatestAlertDialog());
		click(p.findViewById(R.id.tx4));
		Intent a = next(p);
		System.out.println(a + " " + index.url);
	}
}
