// Stand-in for the app builder's NestedScrollView wrapper (no name in the app; reached through st.qtgd).
package i.runlibrary.app.v;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import i.runlibrary.app.AppInfo;

public class qtgd extends kj {
	public final NestedScrollView st;

	public qtgd(AppInfo ai, View v) {
		super(ai, v);
		st = (NestedScrollView) v;
	}
}
