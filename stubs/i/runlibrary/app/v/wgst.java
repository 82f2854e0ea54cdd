// Stand-in for the app builder's GridView wrapper (no name in the app; reached through st.wgst): the list wrapper's rows in a grid.
package i.runlibrary.app.v;

import android.view.View;

import i.runlibrary.app.AppInfo;

public class wgst extends lb {
	public wgst(AppInfo ai, View v) {
		super(ai, v);
	}
}
