// Stand-in for the app builder's network helper (wl): blocking HTTP GET/POST with a per-host session cookie jar, uploads, downloads, browser.
package i.runlibrary.app;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class wl {
	// One cookie jar per application (so per process), keyed by host.
	private static final Map<Object, Map<String, Map<String, String>>> JARS = new WeakHashMap<>();
	private static final String MP = "/multipart/form-data";
	private final AppInfo ai;

	public wl(AppInfo ai) {
		this.ai = ai;
	}

	private Map<String, Map<String, String>> jar() {
		Object app = ai.act().getApplicationContext();
		Map<String, Map<String, String>> j = JARS.get(app);
		if (j == null) JARS.put(app, j = new HashMap<>());
		return j;
	}

	// No I/O: the stored cookies of the URL's host ("a=1; b=2", "" when none); "del cookie" clears them all.
	public String hq(String url) {
		synchronized (JARS) {
			if ("del cookie".equals(url)) {
				jar().clear();
				return "";
			}
			Map<String, String> m = jar().get(host(url));
			if (m == null) return "";
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String> e : m.entrySet()) b.append(b.length() > 0 ? "; " : "").append(e.getKey()).append('=').append(e.getValue());
			return b.toString();
		}
	}

	public String hq(Object url, String charset) {
		return hq(url, null, charset, null, true, null, 20000, 20000, null);
	}

	public String hq(Object url, Object params, String charset, String cookie, boolean flag) {
		return hq(url, params, charset, cookie, flag, null, 20000, 20000, null);
	}

	// params String[] "k=v": urlencoded POST (multipart when the URL ends in /multipart/form-data); null or a String: GET.
	// The flag (always true) and the last argument (always null) have no known meaning and are not used. Null on connection failure.
	public String hq(Object url, Object params, String charset, String cookie, Object flag, String headers, int t1, int t2, Object last) {
		String cs = charset == null ? "utf-8" : charset;
		String u = String.valueOf(url);
		boolean mp = u.endsWith(MP);
		if (mp) u = u.substring(0, u.length() - MP.length());
		try {
			HttpURLConnection c = open(u, cookie, headers, t1, t2);
			if (params instanceof String[]) {
				String[] ps = (String[]) params;
				if (mp) {
					multipart(c, ps, new String[0], cs);
				} else {
					StringBuilder b = new StringBuilder();
					for (String p : ps) {
						int i = p.indexOf('=');
						String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
						b.append(b.length() > 0 ? "&" : "").append(URLEncoder.encode(k, cs)).append('=').append(URLEncoder.encode(v, cs));
					}
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + cs);
					try (OutputStream o = c.getOutputStream()) {
						o.write(b.toString().getBytes(cs));
					}
				}
			}
			return read(c, cs);
		} catch (IOException e) {
			Log.w("wl", e);
			return null;
		}
	}

	// Multipart POST; a file entry "name\npath" names its part, a bare path is sent as part "file".
	public String scwj(String url, String[] fields, String[] files, String charset, String headers) {
		String cs = charset == null ? "utf-8" : charset;
		try {
			HttpURLConnection c = open(url, null, headers, 20000, 20000);
			multipart(c, fields == null ? new String[0] : fields, files == null ? new String[0] : files, cs);
			return read(c, cs);
		} catch (IOException e) {
			Log.w("wl", e);
			return null;
		}
	}

	public int xz(Object url, String path, boolean b) {
		return xz(url, path, b, null, "utf-8", null, true, null);
	}

	// GET to a file: 0 done, 1 the file already exists, 2 failure. The booleans and argument 4 have no known meaning and are not used.
	public int xz(Object url, String path, boolean b1, Object x, String charset, String cookie, boolean b2, String headers) {
		File f = wj.file(ai.act(), path);
		if (f.exists()) return 1;
		try {
			HttpURLConnection c = open(String.valueOf(url), cookie, headers, 20000, 20000);
			if (c.getResponseCode() >= 400) return 2;
			File d = f.getParentFile();
			if (d != null) d.mkdirs();
			try (InputStream in = c.getInputStream(); OutputStream o = new java.io.FileOutputStream(f)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
			}
			keep(c);
			return 0;
		} catch (IOException e) {
			Log.w("wl", e);
			f.delete();
			return 2;
		}
	}

	public void fw(Object url) {
		ai.act().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url))));
	}

	private static String host(String url) {
		try {
			return new URL(url).getAuthority();
		} catch (IOException e) {
			return "";
		}
	}

	private HttpURLConnection open(String url, String cookie, String headers, int t1, int t2) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < url.length(); i++) { // non-ASCII characters go out percent-encoded in UTF-8, as a browser sends them
			char ch = url.charAt(i);
			b.append(ch < 128 ? String.valueOf(ch) : Character.isHighSurrogate(ch) && i + 1 < url.length() ? URLEncoder.encode(url.substring(i, ++i + 1), "UTF-8") : URLEncoder.encode(String.valueOf(ch), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(b.toString()).openConnection();
		c.setConnectTimeout(t1);
		c.setReadTimeout(t2);
		String jar = cookie != null ? cookie : hq(url);
		if (!jar.isEmpty()) c.setRequestProperty("Cookie", jar);
		if (headers != null) {
			for (String h : headers.split("\\|\\|")) {
				int i = h.indexOf('=');
				if (i < 0) c.setRequestProperty("User-Agent", h);
				else c.setRequestProperty(h.substring(0, i), h.substring(i + 1));
			}
		}
		return c;
	}

	// Keeps the name=value part of each Set-Cookie answer for the host; an empty value removes the cookie.
	private void keep(HttpURLConnection c) {
		List<String> sc = new ArrayList<>();
		for (Map.Entry<String, List<String>> e : c.getHeaderFields().entrySet()) if ("Set-Cookie".equalsIgnoreCase(e.getKey())) sc.addAll(e.getValue());
		synchronized (JARS) {
			Map<String, String> m = jar().get(c.getURL().getAuthority());
			if (m == null) jar().put(c.getURL().getAuthority(), m = new LinkedHashMap<>());
			for (String s : sc) {
				String nv = s.split(";", 2)[0];
				int i = nv.indexOf('=');
				if (i <= 0) continue;
				String k = nv.substring(0, i).trim(), v = nv.substring(i + 1).trim();
				if (v.isEmpty()) m.remove(k);
				else m.put(k, v);
			}
		}
	}

	private String read(HttpURLConnection c, String cs) throws IOException {
		int code = c.getResponseCode();
		keep(c);
		InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
		if (in == null) return "";
		try (InputStream i = in) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
			return b.toString(cs);
		}
	}

	private void multipart(HttpURLConnection c, String[] fields, String[] files, String cs) throws IOException {
		String bd = "----qm" + System.nanoTime();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + bd);
		try (OutputStream o = c.getOutputStream()) {
			for (String p : fields) {
				int i = p.indexOf('=');
				String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
				o.write(("--" + bd + "\r\nContent-Disposition: form-data; name=\"" + k + "\"\r\n\r\n" + v + "\r\n").getBytes(cs));
			}
			for (String p : files) {
				int i = p.indexOf('\n');
				String name = i < 0 ? "file" : p.substring(0, i);
				File f = wj.file(ai.act(), i < 0 ? p : p.substring(i + 1));
				o.write(("--" + bd + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + f.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(cs));
				try (InputStream in = new FileInputStream(f)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
				}
				o.write("\r\n".getBytes(cs));
			}
			o.write(("--" + bd + "--\r\n").getBytes(cs));
		}
	}
}
