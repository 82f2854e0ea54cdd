package com.qm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qm.MessageJobsTest.control;
import static com.qm.MessageJobsTest.row;
import static com.qm.MessageJobsTest.rows;

/** Jobs 65-72: the My tab's summary, follows and fans, gold log, my threads, replies, favourites and the invite link. */
public class MyJobsTest extends AppTest {
	static index my() {
		index h = open(index.class, new Intent());
		click(h.findViewById(R.id.xxbj5));
		return h;
	}

	static View list(android.app.Activity a) {
		return a.findViewById(R.id.tag_unhandled_key_event_manager);
	}

	@Test
	public void explore() {
		login("alice", "alice123");
		index h = my();
		until("the summary", () -> "alice".contentEquals(((TextView) index.ymgl[3].findViewById(R.id.wb1)).getText()));
		System.out.println("== my\n" + shown(index.ymgl[3]));
		String[] ids = {"xxbj5", "xxbj6", "xdbj3", "xxbj11", "xxbj14"};
		for (String id : ids) {
			click(index.ymgl[3].findViewById(h.getResources().getIdentifier(id, "id", h.getPackageName())));
			Intent i = next(h);
			System.out.println("-> " + i.getComponent().getShortClassName());
			try {
				android.app.Activity a = open((Class<android.app.Activity>) Class.forName(i.getComponent().getClassName()), i);
				for (int k = 0; k < 400; k++) until("x", () -> { Thread.sleep(2); org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); return true; });
				System.out.println(rows(list(a)));
			} catch (Exception e) { throw new RuntimeException(e); }
		}
		click(index.ymgl[3].findViewById(R.id.wb9));
		for (int k = 0; k < 200; k++) until("x", () -> { Thread.sleep(2); org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); return true; });
		System.out.println("gold: " + shown(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
		click(index.ymgl[3].findViewById(R.id.xdbj5));
		for (int k = 0; k < 200; k++) until("x", () -> { Thread.sleep(2); org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); return true; });
		System.out.println("invite: " + shown(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
	}
}
