// Stand-in for the app builder's GridView wrapper (no name in the app; reached through st.wgst).
package i.runlibrary.app.v;

import android.view.View;
import android.widget.GridView;

import i.runlibrary.app.AppInfo;

public class wgst extends kj {
	public wgst(AppInfo ai, View v) {
		super(ai, v);
	}

	public lbs.UserAdapter lbspq(Class<?> row, int layout) {
		final lbs.UserAdapter a = new lbs.UserAdapter(ai.act(), row, layout);
		ui(() -> ((GridView) v).setAdapter(a));
		return a;
	}
}
