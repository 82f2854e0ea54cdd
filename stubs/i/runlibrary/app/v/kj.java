// Stand-in for the app builder's common view-wrapper base (no name in the app): the plain view, visibility, top margin, main-thread posting and row/page binding.
package i.runlibrary.app.v;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.sj;

public abstract class kj {
	public final View v;
	final AppInfo ai;

	kj(AppInfo ai, View v) {
		this.ai = ai;
		this.v = v;
	}

	static void ui(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) r.run();
		else new Handler(Looper.getMainLooper()).post(r);
	}

	void vis(Object x) {
		String s = String.valueOf(x);
		final int n = "visible".equals(s) ? View.VISIBLE : "invisible".equals(s) ? View.INVISIBLE : "gone".equals(s) ? View.GONE : Integer.parseInt(s);
		ui(() -> v.setVisibility(n));
	}

	void top(final Object px) {
		ui(() -> {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.topMargin = ((Number) px).intValue();
			v.setLayoutParams(p);
		});
	}

	int dp(String s) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(s.replace("dp", "")), v.getResources().getDisplayMetrics());
	}

	// Makes an instance of a row or page class, bound to the host, and runs its generated hook on the view.
	static void hook(Activity host, Class<?> c, View root) {
		try {
			iActivity o = (iActivity) c.newInstance();
			o._APPINFO.host(host);
			o._$_viewAutomaticSettingEvent(host, root);
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// Applies one row's values to the freshly inflated row view, stores them with it and runs the row class's hook.
	static void bind(Activity host, Class<?> c, View root, int[] ids, Object[] vals, int pos) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] <= 0) continue;
			View w = root.findViewById(ids[i]);
			String s = String.valueOf(vals[i]);
			if (w instanceof TextView) ((TextView) w).setText(s.startsWith("(html)") ? Html.fromHtml(s.substring(6)) : s);
			else if (w instanceof ImageView) tx.img((ImageView) w, vals[i]);
		}
		root.setTag(new sj.lb(root, ids, vals, pos));
		hook(host, c, root);
	}
}
