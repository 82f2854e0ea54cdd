// Stand-in for the app builder's system helper (xt): window helper, soft keyboard, clipboard, time.
package i.runlibrary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

public class xt {
	private final AppInfo ai;

	public xt(AppInfo ai) {
		this.ai = ai;
	}

	public pm pm() {
		return new pm(ai.act());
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

	// The app builder's screen helper (xt.pm, returned by xt.pm()): status-bar height and colour, orientation.
	public static class pm {
		private final Activity a;
		public final int ztl;

		pm(Activity a) {
			this.a = a;
			Resources r = a.getResources();
			int id = r.getIdentifier("status_bar_height", "dimen", "android");
			ztl = id > 0 ? r.getDimensionPixelSize(id) : 0;
		}

		// Mode 1 lays the content out behind the status bar.
		public void ztl(String color, Object mode) {
			Window w = a.getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(Color.parseColor(color));
			View d = w.getDecorView();
			int f = d.getSystemUiVisibility();
			if ("1".equals(String.valueOf(mode))) f |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			else f &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			d.setSystemUiVisibility(f);
		}

		// true: dark status-bar icons on a light bar.
		public void ztl(boolean light) {
			View d = a.getWindow().getDecorView();
			int f = d.getSystemUiVisibility();
			d.setSystemUiVisibility(light ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		// false locks portrait; true lets the sensor decide.
		public void hsp(boolean rotate) {
			a.setRequestedOrientation(rotate ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
