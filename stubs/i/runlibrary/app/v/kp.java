// Stand-in for the app builder's CardView wrapper (kp).
package i.runlibrary.app.v;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;

public class kp extends kj {
	public final Ev sj;

	public kp(AppInfo ai, View v) {
		super(ai, v);
		sj = new Ev(v);
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void kpbjys(final String color) {
		ui(() -> ((CardView) v).setCardBackgroundColor(Color.parseColor(color)));
	}

	public void dh(gj.Animationx a) {
		v.startAnimation(a.a);
	}
}
