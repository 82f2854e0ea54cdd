// Stand-in for the app builder's RelativeLayout wrapper (xdbj).
package i.runlibrary.app.v;

import android.view.View;

import i.runlibrary.app.AppInfo;

public class xdbj extends kj {
	public final Ev sj;

	public xdbj(AppInfo ai, View v) {
		super(ai, v);
		sj = new Ev(v);
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void wbjsb(Object px) {
		top(px);
	}

	public void g(final int px) {
		ui(() -> {
			v.getLayoutParams().height = px;
			v.requestLayout();
		});
	}
}
