// Stand-in for the app builder's ListView wrapper (no name in the app; reached through st.lb), and the base of its GridView wrapper.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.AbsListView;

import i.runlibrary.app.AppInfo;

public class lb extends kj {
	public lb(AppInfo ai, View v) {
		super(ai, v);
	}

	public lbs.UserAdapter lbspq(Class<?> row, int layout) {
		final lbs.UserAdapter a = new lbs.UserAdapter(ai.act(), row, layout);
		ui(() -> ((AbsListView) v).setAdapter(a));
		return a;
	}
}
