// Stand-in for the app builder's screen helper (xt.pm, returned by xt.pm()): status-bar height and colour, orientation.
package i.runlibrary.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class xt$pm {
	private final Activity a;
	public final int ztl;

	xt$pm(Activity a) {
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
