// Stand-in for the download library's DownloadManager: a process-wide list of download tasks that run on their own threads and tell listeners when they change.
package com.androidev.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
	private static DownloadManager instance;
	private final List<DownloadTask> tasks = new ArrayList<>();
	private final List<Runnable> listeners = new ArrayList<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Runnable notifier = new Runnable() {
		public void run() {
			for (Runnable r : new ArrayList<>(listeners)) r.run();
		}
	};

	public static synchronized DownloadManager getInstance() {
		if (instance == null) instance = new DownloadManager();
		return instance;
	}

	public DownloadTask.Builder newTask(long contentLength, String url, String fileName) {
		return new DownloadTask.Builder(this, contentLength, url, fileName);
	}

	public synchronized List<DownloadTask> tasks() {
		return new ArrayList<>(tasks);
	}

	synchronized void add(DownloadTask task) {
		tasks.add(task);
		changed();
	}

	/** Listeners run on the main thread after a task is added or makes progress. */
	public void addListener(Runnable r) {
		listeners.add(r);
	}

	public void removeListener(Runnable r) {
		listeners.remove(r);
	}

	void changed() {
		main.removeCallbacks(notifier);
		main.post(notifier);
	}

	/** The app's Downloads folder (no permission needed), from the running application. */
	File folder() {
		Context app;
		try {
			app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("no application", e);
		}
		File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) dir = new File(app.getFilesDir(), "download");
		dir.mkdirs();
		return dir;
	}
}
