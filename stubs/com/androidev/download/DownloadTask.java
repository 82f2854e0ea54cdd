// Stand-in for the download library's task and its builder: one file fetched over HTTP on a worker thread into the Downloads folder, with its progress and state.
package com.androidev.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
	public static final int WAITING = 0, RUNNING = 1, DONE = 2, FAILED = 3;

	public final String url;
	public final String name;
	private final DownloadManager manager;
	private volatile long total;
	private volatile long done;
	private volatile int state = WAITING;
	private volatile File file;

	private DownloadTask(Builder b) {
		manager = b.manager;
		url = b.url;
		total = b.contentLength;
		String n = b.fileName;
		if (n == null || n.trim().isEmpty()) n = url.replaceAll("[?#].*$", "").replaceAll("^.*/", "");
		name = n.isEmpty() ? "download" : n;
	}

	public long total() { return total; }

	public long done() { return done; }

	public int state() { return state; }

	public File file() { return file; }

	public synchronized void start() {
		if (state == RUNNING || state == DONE) return;
		state = RUNNING;
		done = 0;
		new Thread(new Runnable() {
			public void run() {
				fetch();
			}
		}, "download " + name).start();
		manager.changed();
	}

	private void fetch() {
		HttpURLConnection c = null;
		try {
			file = new File(manager.folder(), name);
			c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(20000);
			c.setReadTimeout(20000);
			if (c.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + c.getResponseCode());
			if (c.getContentLength() > 0) total = c.getContentLength();
			byte[] buf = new byte[8192];
			long lastNotice = 0;
			try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				for (int n; (n = in.read(buf)) != -1; ) {
					out.write(buf, 0, n);
					done += n;
					if (System.currentTimeMillis() - lastNotice > 200) {
						lastNotice = System.currentTimeMillis();
						manager.changed();
					}
				}
			}
			if (total <= 0) total = done;
			state = DONE;
		} catch (Exception e) {
			state = FAILED;
		} finally {
			if (c != null) c.disconnect();
			manager.changed();
		}
	}

	public static class Builder {
		private final DownloadManager manager;
		private final long contentLength;
		private final String url;
		private final String fileName;

		Builder(DownloadManager manager, long contentLength, String url, String fileName) {
			this.manager = manager;
			this.contentLength = contentLength;
			this.url = url;
			this.fileName = fileName;
		}

		/** The library keeps the extras for its own list screen; this one shows none. */
		public Builder extras(String extras) {
			return this;
		}

		public DownloadTask create() {
			DownloadTask t = new DownloadTask(this);
			manager.add(t);
			return t;
		}
	}
}
