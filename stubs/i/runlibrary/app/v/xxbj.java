// Stand-in for the app builder's LinearLayout wrapper (xxbj); jm inflates page layouts into it and binds their page classes.
package i.runlibrary.app.v;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;

public class xxbj extends kj {
	public final Ev sj;

	public xxbj(AppInfo ai, View v) {
		super(ai, v);
		sj = new Ev(v);
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void wbjsb(Object px) {
		top(px);
	}

	public void bj(final Object color) {
		ui(() -> v.setBackgroundColor(Color.parseColor(String.valueOf(color))));
	}

	public View[] jm(Class<?>[] pages, int[] layouts) {
		Activity host = ai.act();
		LinearLayout box = (LinearLayout) v;
		View[] out = new View[pages.length];
		for (int i = 0; i < pages.length; i++) {
			out[i] = LayoutInflater.from(box.getContext()).inflate(layouts[i], box, false);
			box.addView(out[i]);
			hook(host, pages[i], out[i]);
		}
		return out;
	}

	public void dh(gj.Animationx a) {
		v.startAnimation(a.a);
	}
}
