// Stand-in for the app builder's row-data handle (sj.lb, returned by sj.lb(view)).
package i.runlibrary.app;

import android.view.View;

public class sj$lb {
	private final View root;
	private final int[] ids;
	private final Object[] vals;
	private final int pos;

	public sj$lb(View root, int[] ids, Object[] vals, int pos) {
		this.root = root;
		this.ids = ids;
		this.vals = vals;
		this.pos = pos;
	}

	public Object lbcfsj(int id) {
		for (int i = 0; i < ids.length; i++) if (ids[i] == id) return vals[i];
		return null;
	}

	public View lbxmst() {
		return root;
	}

	public int lbcfwz() {
		return pos;
	}
}
