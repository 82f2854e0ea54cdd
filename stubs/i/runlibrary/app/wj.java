// Stand-in for the app builder's file helper (wj): "$name" private files, "%name" settings files, "@name" assets, other strings real paths.
package i.runlibrary.app;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class wj {
	private static final String SD = "/storage/emulated/0";
	private final AppInfo ai;

	public wj(AppInfo ai) {
		this.ai = ai;
	}

	// "$x": under the files dir; "%x": under files/%; the device's shared-storage root maps to the external storage dir.
	static File file(Context c, String p) {
		if (p.startsWith("$")) return new File(c.getFilesDir(), p.substring(1));
		if (p.startsWith("%")) return new File(new File(c.getFilesDir(), "%"), p.substring(1));
		if (p.startsWith(SD)) return new File(Environment.getExternalStorageDirectory(), p.substring(SD.length()));
		return new File(p);
	}

	private InputStream in(String p) throws IOException {
		Context c = ai.act();
		return p.startsWith("@") ? c.getAssets().open(p.substring(1)) : new FileInputStream(file(c, p));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
	}

	private static OutputStream out(File f) throws IOException {
		File d = f.getParentFile();
		if (d != null) d.mkdirs();
		return new FileOutputStream(f);
	}

	public String dqwb(String p) {
		return dqwb(p, "utf-8");
	}

	// The text, or null when the file does not exist.
	public String dqwb(String p, String charset) {
		try (InputStream in = in(p)) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			copy(in, b);
			return b.toString(charset);
		} catch (IOException e) {
			return null;
		}
	}

	public void xrwb(String p, Object text) {
		xrwb(p, text, "utf-8");
	}

	public void xrwb(String p, Object text, String charset) {
		try (OutputStream o = out(file(ai.act(), p))) {
			o.write(String.valueOf(text).getBytes(charset));
		} catch (IOException e) {
			Log.w("wj", e);
		}
	}

	public boolean cz(String p) {
		if (!p.startsWith("@")) return file(ai.act(), p).exists();
		try (InputStream in = in(p)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void sc(String p) {
		file(ai.act(), p).delete();
	}

	public void fz(String from, String to) {
		try (InputStream in = in(from); OutputStream o = out(file(ai.act(), to))) {
			copy(in, o);
		} catch (IOException e) {
			Log.w("wj", e);
		}
	}

	public void jy(String zip, String dest) {
		File d = file(ai.act(), dest);
		try (ZipInputStream z = new ZipInputStream(in(zip))) {
			for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
				File f = new File(d, e.getName());
				if (e.isDirectory()) f.mkdirs();
				else try (OutputStream o = out(f)) {
					copy(z, o);
				}
			}
		} catch (IOException e) {
			Log.w("wj", e);
		}
	}

	// Names of the entries of the folder; true gives full paths.
	public String[] lb(String dir, boolean full) {
		File d = file(ai.act(), dir);
		String[] n = d.list();
		if (n == null) return new String[0];
		if (full) for (int i = 0; i < n.length; i++) n[i] = new File(d, n[i]).getPath();
		return n;
	}

	public long dx(String p) {
		return file(ai.act(), p).length();
	}

	public File wj(String p) {
		return file(ai.act(), p);
	}

	public String hqml(String p) {
		return file(ai.act(), p).getAbsolutePath();
	}
}
