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
	public sj$lb lb(View v) {
		while (v != null && !(v.getTag() instanceof sj$lb)) {
			ViewParent p = v.getParent();
			v = p instanceof View ? (View) p : null;
		}
		return v == null ? null : (sj$lb) v.getTag();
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
}
