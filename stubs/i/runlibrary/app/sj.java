// Stand-in for the app builder's data helper (sj): row data of a list row, intent extras, conversion, MD5.
package i.runlibrary.app;

import android.view.View;
import android.view.ViewParent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class sj {
	private final AppInfo ai;

	public sj(AppInfo ai) {
		this.ai = ai;
	}

	// The row data stored with the row root that contains the view.
	public lb lb(View v) {
		while (v != null && !(v.getTag() instanceof lb)) {
			ViewParent p = v.getParent();
			v = p instanceof View ? (View) p : null;
		}
		return v == null ? null : (lb) v.getTag();
	}

	public String hqtz(String key) {
		return ai.act().getIntent().getStringExtra(key);
	}

	public zh zh(Object x) {
		return new zh(x);
	}

	public String md5(long x) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte c : MessageDigest.getInstance("MD5").digest(String.valueOf(x).getBytes())) b.append(String.format("%02x", c));
			return b.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// The app builder's row-data handle (sj.lb, returned by sj.lb(view)).
	public static class lb {
		private final View root;
		private final int[] ids;
		private final Object[] vals;
		private final int pos;

		public lb(View root, int[] ids, Object[] vals, int pos) {
			this.root = root;
			this.ids = ids;
			this.vals = vals;
			this.pos = pos;
		}

		public Object lbcfsj(int id) {
			for (int i = 0; i < ids.length; i++) if (ids[i] == id) return vals[i];
			return null;
		}

		public View lbxmst() {
			return root;
		}

		public int lbcfwz() {
			return pos;
		}
	}
}
