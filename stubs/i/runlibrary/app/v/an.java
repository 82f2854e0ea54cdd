// Stand-in for the app builder's Button wrapper (no name in the app; reached through st.an).
package i.runlibrary.app.v;

import android.view.View;

import i.runlibrary.app.AppInfo;

public class an extends kj {
	public final Ev sj;

	public an(AppInfo ai, View v) {
		super(ai, v);
		sj = new Ev(v);
	}
}
