// Stand-in for the app builder's RelativeLayout wrapper (xdbj): the layout wrapper xxbj with a settable height.
package i.runlibrary.app.v;

import android.view.View;

import i.runlibrary.app.AppInfo;

public class xdbj extends xxbj {
	public xdbj(AppInfo ai, View v) {
		super(ai, v);
	}

	public void g(final int px) {
		ui(() -> {
			v.getLayoutParams().height = px;
			v.requestLayout();
		});
	}
}
