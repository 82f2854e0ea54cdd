// Stand-in for the app builder's system helper (xt): window helper, soft keyboard, clipboard, time.
package i.runlibrary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

public class xt {
	private final AppInfo ai;

	public xt(AppInfo ai) {
		this.ai = ai;
	}

	public xt$pm pm() {
		return new xt$pm(ai.act());
	}

	public void ycxnjp() {
		Activity a = ai.act();
		View f = a.getCurrentFocus();
		View v = f != null ? f : a.getWindow().getDecorView();
		((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void jqbxr(Object text) {
		((ClipboardManager) ai.act().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", String.valueOf(text)));
	}

	// Code 4: milliseconds since the epoch (the only code the app uses).
	public String sj(int code) {
		if (code != 4) throw new IllegalArgumentException("time code " + code);
		return String.valueOf(System.currentTimeMillis());
	}

	// A String.format pattern applied to the current date, e.g. "%1$tY" gives the year.
	public String sj(String pattern) {
		return String.format(pattern, new Date());
	}
}
