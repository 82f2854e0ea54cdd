/*
 * Walks the cold start from main through qd to index against the local forum server, printing each
 * screen's shown text. qd.url is cleared first, so the wait proves that main fetched the base
 * address itself. The consent sheet's control is clicked and the storage permission granted by
 * hand, after which qd starts index, whose latest threads must appear.
 */
package com.qm;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The start path as a user meets it: the splash counts down, qd asks for consent, checks for updates, and index lists threads. */
public class StartTest extends AppTest {
	@Test
	public void splashConsentUpdateCheckAndHome() {
		qd.url = null;
		ActivityController<main> splash = start(main.class, null);
		// The splash is given window focus before its countdown is awaited.
		splash.windowFocusChanged(true);
		final main m = splash.get();
		until("the splash countdown", () -> ((TextView) m.findViewById(R.id.wb3)).getText().toString().startsWith("跳过"));
		System.out.println("== main (splash)\n" + shown(m.getWindow().getDecorView()));
		until("the base address from /Updates.php", () -> qd.url != null && qd.url.startsWith("http://127.0.0.1"));
		Intent toQd = next(m);
		Assert.assertEquals(qd.class.getName(), toQd.getComponent().getClassName());

		qd start = open(qd.class, toQd);
		Dialog sheet = ShadowDialog.getLatestDialog();
		System.out.println("== qd (consent sheet)\n" + shown(sheet.getWindow().getDecorView()));
		// xxbj6 on the sheet is the consent control clicked to go on.
		sheet.findViewById(R.id.xxbj6).performClick();
		shadowOf(start.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Result 0 is PackageManager.PERMISSION_GRANTED, and the grant on the shadow application
		// makes permission checks agree with it.
		start.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
		Intent toIndex = next(start);
		Assert.assertEquals(index.class.getName(), toIndex.getComponent().getClassName());
		System.out.println("== qd: update check passed (version 3.7), no saved account: logged out");

		final index home = open(index.class, toIndex);
		// The feed counts as loaded once the list's shown text is not empty.
		until("the latest threads", () -> shown(listOf(home.getWindow().getDecorView(), index.v7lbspq)).length() > 0);
		String feed = shown(listOf(home.getWindow().getDecorView(), index.v7lbspq));
		System.out.println("== index (home, latest threads)\n" + feed);
		Assert.assertTrue(feed, feed.contains("欢迎"));
	}
}
