// Stand-in for the app builder's AdapterView row adapter holder (lbs.UserAdapter), used by the ListView and GridView wrappers.
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class lbs {
	// Rows added with j (any thread) are shown by sx (main thread); each getView inflates the row layout afresh.
	public static class UserAdapter extends BaseAdapter {
		private final Activity host;
		private final Class<?> row;
		private final int layout;
		private final List<Object[]> data = new ArrayList<>();
		private List<Object[]> shown = new ArrayList<>();

		UserAdapter(Activity host, Class<?> row, int layout) {
			this.host = host;
			this.row = row;
			this.layout = layout;
		}

		public synchronized void j(int[] ids, Object[] values) {
			data.add(new Object[] {ids, values});
		}

		public void sx() {
			synchronized (this) {
				shown = new ArrayList<>(data);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return shown.size();
		}

		@Override
		public Object getItem(int position) {
			return shown.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View old, ViewGroup parent) {
			View root = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
			Object[] r = shown.get(position);
			kj.bind(host, row, root, (int[]) r[0], (Object[]) r[1], position);
			return root;
		}
	}
}
