// Stand-in for the app builder's view event holder (the wrappers' .sj field; no name in the app).
package i.runlibrary.app.v;

import android.view.View;

public class Ev {
	private final View v;

	Ev(View v) {
		this.v = v;
	}

	public void dj(View.OnClickListener l) {
		v.setOnClickListener(l);
	}

	public void cpca(View.OnLongClickListener l) {
		v.setOnLongClickListener(l);
	}
}
