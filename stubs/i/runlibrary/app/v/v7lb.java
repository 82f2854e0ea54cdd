// Stand-in for the app builder's RecyclerView wrapper (v7lb) and its row adapter (v7lb.UserAdapter).
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import i.runlibrary.app.AppInfo;

public class v7lb extends kj {
	public final RecyclerView st;

	public v7lb(AppInfo ai, View v) {
		super(ai, v);
		st = (RecyclerView) v;
	}

	public UserAdapter v7lbspq(Class<?> row, Object layout) {
		return v7lbspq(row, layout, null);
	}

	public UserAdapter v7lbspq(Class<?> row, Object layout, OnUserAdapterView cb) {
		final UserAdapter a = new UserAdapter(ai.act(), row, ((Number) layout).intValue(), cb);
		ui(() -> {
			if (st.getLayoutManager() == null) st.setLayoutManager(new LinearLayoutManager(st.getContext()));
			st.setAdapter(a);
		});
		return a;
	}

	public void nbj(final String l, final String t, final String r, final String b) {
		ui(() -> st.setPadding(dp(l), dp(t), dp(r), dp(b)));
	}

	public int lbxmzs() {
		return st.getAdapter() == null ? 0 : st.getAdapter().getItemCount();
	}

	public int kjd() {
		return st.getVisibility();
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void wbjsb(Object px) {
		top(px);
	}

	public interface OnUserAdapterView {
		void getView(UserAdapter adapter, int position, View rowView);
	}

	// Rows added with j (any thread) are shown by sx (main thread); each bind inflates the row layout afresh.
	public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final Activity host;
		private final Class<?> row;
		final int layout;
		private final OnUserAdapterView cb;
		private final List<Object[]> data = new ArrayList<>();
		private List<Object[]> shown = new ArrayList<>();

		UserAdapter(Activity host, Class<?> row, int layout, OnUserAdapterView cb) {
			this.host = host;
			this.row = row;
			this.layout = layout;
			this.cb = cb;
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

		public synchronized void sc() {
			data.clear();
		}

		public synchronized void sc(int position) {
			data.remove(position);
		}

		public synchronized int zs() {
			return data.size();
		}

		@Override
		public int getItemCount() {
			return shown.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
			FrameLayout box = new FrameLayout(parent.getContext());
			box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new RecyclerView.ViewHolder(box) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
			FrameLayout box = (FrameLayout) h.itemView;
			box.removeAllViews();
			View root = LayoutInflater.from(box.getContext()).inflate(layout, box, false);
			box.getLayoutParams().width = root.getLayoutParams().width;
			box.getLayoutParams().height = root.getLayoutParams().height;
			box.addView(root);
			bind(root, position);
			if (cb != null) cb.getView(this, position, root);
		}

		/** Binds the shown row at position to its inflated layout. */
		void bind(View root, int position) {
			Object[] r = shown.get(position);
			kj.bind(host, row, root, (int[]) r[0], (Object[]) r[1], position);
		}
	}
}
