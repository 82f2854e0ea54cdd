// Stand-in for the app builder's pull-to-refresh wrapper (xlsxkj) over a SwipeRefreshLayout.
package i.runlibrary.app.v;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import i.runlibrary.app.AppInfo;

public class xlsxkj extends kj {
	public xlsxkj(AppInfo ai, View v) {
		super(ai, v);
	}

	public void kg(Object on) {
		final boolean b = Boolean.parseBoolean(String.valueOf(on));
		ui(() -> ((SwipeRefreshLayout) v).setRefreshing(b));
	}
}
