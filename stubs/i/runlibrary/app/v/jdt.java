// Stand-in for the app builder's ProgressBar wrapper (jdt).
package i.runlibrary.app.v;

import android.view.View;
import android.widget.ProgressBar;

import i.runlibrary.app.AppInfo;

public class jdt extends kj {
	public jdt(AppInfo ai, View v) {
		super(ai, v);
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void jdz(final int p) {
		ui(() -> ((ProgressBar) v).setProgress(p));
	}
}
