// Stand-in for the app builder's AdapterView row adapter holder (lbs.UserAdapter), used by the ListView and GridView wrappers.
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class lbs {
	// The rows are kept and bound as the RecyclerView wrapper's are; each getView inflates the row layout afresh.
	public static class UserAdapter extends BaseAdapter {
		private final v7lb.UserAdapter rows;

		UserAdapter(Activity host, Class<?> row, int layout) {
			rows = new v7lb.UserAdapter(host, row, layout, null);
		}

		public void j(int[] ids, Object[] values) {
			rows.j(ids, values);
		}

		public void sx() {
			rows.sx();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return rows.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View old, ViewGroup parent) {
			View root = LayoutInflater.from(parent.getContext()).inflate(rows.layout, parent, false);
			rows.bind(root, position);
			return root;
		}
	}
}
