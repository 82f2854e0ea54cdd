/*
 * Runs the app's real activities under Robolectric against the local forum server, with every test
 * starting from the same state. Before each test it points the app's address properties at the
 * server and takes one snapshot of every non-final static field: those beside qd, those beside
 * DownloadManager, and those of SnackbarManager. It writes that snapshot back every time, then
 * resets the server. Screens opened through start are recorded in STARTED so that settle can
 * destroy them. Every wait (until, next, toast, quiet) drives the paused main looper, where the
 * app's worker threads post their results, and fails once BUDGET is spent. The view helpers walk
 * view trees to find rows, dialogs and texts by what they show.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's activities under Robolectric against the stand-in forum server of stubs/forum. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** How long a wait may take: well past the app's own 20 s HTTP time-outs, for a loaded 2-core machine. */
	static final long BUDGET = 60000;
	/** The static fields of the app, of the download manager and of the support library's snackbar queue (whose current bar would outlive its screen) as a fresh process has them. */
	private static final Map<Field, Object> FRESH = new LinkedHashMap<>();
	/**
	 * Controllers of every screen opened through start, in opening order; settle closes them all
	 * and empties the list after each test.
	 */
	static final List<ActivityController<?>> STARTED = new ArrayList<>();

	/** Each test starts from the seeded server (the settings point every address at it) and a fresh process's statics, logged out, with the base address that main reads from /Updates.php. */
	@Before
	public void server() throws Exception {
		// Gives every media source a 1000 ms duration and no preparation delay, so a MediaPlayer
		// the app prepares can play without real media.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		// Set before any screen starts, so every address the app reads from these properties leads
		// to the same local server.
		System.setProperty("qm.server", forum.ForumServer.start());
		System.setProperty("qm.phb", forum.ForumServer.start() + "/phb.html");
		System.setProperty("qm.kf", forum.ForumServer.start() + "/kf");
		// Filled only on the first test run in this JVM, while the statics still hold what class
		// initialisation gave them; later tests reuse that snapshot.
		if (FRESH.isEmpty()) {
			// SnackbarManager is named directly; the scan below adds every .class file beside qd
			// and beside DownloadManager, so nested and anonymous classes such as Outer$1 are
			// included too.
			List<String> names = new ArrayList<>(java.util.Collections.singletonList("android.support.design.widget.SnackbarManager"));
			// new File needs a file: URI, so this works only when these classes load from a
			// directory; a class inside a jar would make new File throw.
			for (Class<?> k : new Class<?>[] {qd.class, com.androidev.download.DownloadManager.class})
				for (String f : new File(k.getResource(k.getSimpleName() + ".class").toURI()).getParentFile().list())
					if (f.endsWith(".class")) names.add(k.getPackage().getName() + "." + f.replace(".class", ""));
			// Loading with initialisation runs each static initialiser first, so the captured
			// values are the ones a fresh process starts with.
			for (String n : names) for (Field d : Class.forName(n, true, getClass().getClassLoader()).getDeclaredFields()) {
				// Instance fields have no object to restore, and final ones cannot be set back, so
				// both are passed over.
				if (!Modifier.isStatic(d.getModifiers()) || Modifier.isFinal(d.getModifiers())) continue;
				d.setAccessible(true);
				FRESH.put(d, d.get(null));
			}
		}
		// Runs before every test, the first one included, before any screen of the app exists.
		for (Map.Entry<Field, Object> e : FRESH.entrySet()) e.getKey().set(null, e.getValue());
		// The server's own data goes back to its seed, matching the restored statics.
		forum.ForumServer.reset();
		// Screens opened directly, without the splash, find the base address already set;
		// HomeTest's splash clears it again to watch it arrive.
		qd.url = forum.ForumServer.start();
		qd.sfdl = "f";
	}

	/** Each test ends with nothing of the app in flight: its work finished, its screens destroyed, the main looper drained. */
	@After
	public void settle() throws Exception {
		// The first drain wakes the sleeping threads and finishes their posts while the screens
		// still exist. Closing the screens may start or post more work, which the second drain
		// ends before the next test restores statics.
		quiet(true);
		for (ActivityController<?> c : STARTED) c.close();
		STARTED.clear();
		quiet(true);
	}

	/** Waits for the app's threads (woken from their sleeps when wake), downloads and uploads, running on the main looper what they post. */
	static void quiet(boolean wake) throws InterruptedException {
		// One deadline covers the whole wait, not each thread; each join gets only the time left,
		// and at least 1 ms, because join(0) would wait forever.
		long end = System.currentTimeMillis() + BUDGET;
		// The list is read again every round, since running posted work on the looper can start
		// new threads.
		for (List<Thread> w = work(); ; w = work()) {
			for (Thread t : w) {
				if (wake) t.interrupt();
				t.join(Math.max(1, end - System.currentTimeMillis()));
			}
			// Runs what the joined threads posted; that work may in turn start new threads.
			shadowOf(Looper.getMainLooper()).idle();
			// Ends only when both reads of the list are empty: the one this round began with and a
			// fresh one after the idle, which may have started a thread.
			if (w.isEmpty() && work().isEmpty()) return;
			// The failure message lists the threads still running when BUDGET is spent.
			Assert.assertTrue("the app's work did not end: " + work(), System.currentTimeMillis() < end);
		}
	}

	/** The live threads of the app (gj.xc runs its own Thread subclasses), of downloads, and of okhttp calls (named after their URL while they run). */
	private static List<Thread> work() {
		List<Thread> w = new ArrayList<>();
		// Scans every live thread in the JVM. A thread counts if its class is anywhere under
		// com.qm, or if its name starts with one of the two prefixes.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith("com.qm.") || t.getName().startsWith("download ") || t.getName().startsWith("OkHttp http")) w.add(t);
		return w;
	}

	/** Logs in through the app's login screen, as a user does. */
	static void login(String name, String pass) {
		login(null, name, pass);
	}

	/** Logs in on the login screen that the intent opens. */
	static void login(Intent to, String name, String pass) {
		// Opening through open records the controller, so settle destroys this login screen as
		// well.
		user u = open(user.class, to);
		((EditText) u.findViewById(R.id.bjk1)).setText(name);
		((EditText) u.findViewById(R.id.bjk2)).setText(pass);
		u.findViewById(R.id.xxbj1).performClick();
		// Both conditions must hold: the shared qd.sfdl reads "s", and the login screen has
		// finished itself.
		until("the login of " + name, () -> "s".equals(qd.sfdl) && u.isFinishing());
	}

	/** Clicks the view and lets the main looper run what the click posted. */
	static void click(View v) {
		// performClick returns false when the view has no click listener, so tapping a view that
		// does nothing fails the test here.
		Assert.assertTrue("clickable " + v, v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; the app's worker threads post their results there. */
	static void until(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + BUDGET;
		try {
			while (!condition.call()) {
				// idleFor moves the paused looper's clock 5 ms and runs what falls due, so delayed
				// posts advance. The 1 ms sleep then gives the worker threads real time to post.
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
				// Checked after every round, so a condition that never holds fails after BUDGET ms
				// of wall-clock time.
				Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
				Thread.sleep(1);
			}
		} catch (Exception e) {
			// Any exception thrown by the condition, such as a failed cast, ends the wait at once
			// as a failure naming what. The timeout above is an Error, not an Exception, so it
			// passes through unwrapped.
			throw new AssertionError(what, e);
		}
		// A last idle runs whatever the final round posted, so the caller sees a settled main
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start one of the app's screens and returns the intent it sent (system requests are passed over). */
	static Intent next(final Activity a) {
		final Intent[] i = new Intent[1];
		// getNextStartedActivity removes the intent it returns. Intents with no component, such as
		// browser links or permission requests, are dropped and the wait goes on.
		until("an activity started from " + a.getClass().getSimpleName(), () -> (i[0] = shadowOf(a).getNextStartedActivity()) != null && i[0].getComponent() != null);
		return i[0];
	}

	/** Creates, starts and resumes the screen; it is destroyed when the test ends. */
	static <T extends Activity> ActivityController<T> start(Class<T> c, Intent i) {
		// setup() runs create, start, postCreate, resume and visible in order, so the screen is
		// shown before the test touches it.
		ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
		STARTED.add(a);
		return a;
	}

	/**
	 * Like start, but hands back the activity itself; its controller is still recorded for settle.
	 */
	static <T extends Activity> T open(Class<T> c, Intent i) {
		return start(c, i).get();
	}

	/**
	 * The text of the newest toast Robolectric recorded since its last reset, or null if there is
	 * none.
	 */
	static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the latest toast to read what. */
	static void toast(String what) {
		// Compared with what.equals, so a missing toast never matches and the wait goes on.
		until("the toast " + what, () -> what.equals(toast()));
	}

	/** The child of the list whose shown texts contain s. */
	static View rowWith(View list, String s) {
		ViewGroup r = (ViewGroup) list;
		// Only direct children count as rows, each matched against its whole visible subtree, and
		// the first match wins. For example, rows showing 第1帖 and 第10帖 both contain 第1帖, so the
		// one earlier in child order is returned.
		for (int i = 0; i < r.getChildCount(); i++) if (shown(r.getChildAt(i)).contains(s)) return r.getChildAt(i);
		// The failure prints every shown text of the list, so the message tells what it held
		// instead.
		throw new AssertionError("no row " + s + " in\n" + shown(r));
	}

	/** The newest showing dialog that shows the text (index's announcement sheet may open over any other at any time). */
	static android.app.Dialog dialog(String text) {
		java.util.List<android.app.Dialog> l = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		// Walks from newest to oldest and skips dialogs no longer showing, since dismissed ones
		// stay in Robolectric's list.
		for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && shown(decor(l.get(i))).contains(text)) return l.get(i);
		throw new AssertionError("no dialog shows " + text);
	}

	/** The newest showing dialog that holds the view. */
	static android.app.Dialog dialog(int id) {
		java.util.List<android.app.Dialog> l = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		// findViewById on a dialog searches its whole window, so id may name any view inside it.
		for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && l.get(i).findViewById(id) != null) return l.get(i);
		throw new AssertionError("no dialog holds " + id);
	}

	static View decor(android.app.Dialog d) {
		return d.getWindow().getDecorView();
	}

	/** The first view under v of the type, or with the text. */
	static <T extends View> T find(View v, Class<T> type, String label) {
		// Pre-order and depth-first. A null label matches any view of the type; a non-null label
		// casts to TextView, so it may only be given with a TextView type.
		if (type.isInstance(v) && (label == null || label.equals(((TextView) v).getText().toString()))) return type.cast(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			T f = find(((ViewGroup) v).getChildAt(i), type, label);
			if (f != null) return f;
		}
		return null;
	}

	/** The RecyclerView under v that shows the adapter. */
	static View listOf(View v, Object adapter) {
		// The adapter is compared by identity, so only the list bound to that exact adapter object
		// matches.
		if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() == adapter) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View f = listOf(((ViewGroup) v).getChildAt(i), adapter);
			if (f != null) return f;
		}
		return null;
	}

	/** The text of every shown TextView under v, in layout order, one per line. */
	static String shown(View v) {
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) return;
		// Empty texts add no line. Subclasses such as Button and EditText are TextViews too, so
		// their texts are collected as well.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
	}
}
