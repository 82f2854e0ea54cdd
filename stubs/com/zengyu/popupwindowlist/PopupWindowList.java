// Stand-in for PopupWindowList: a list popup under an anchor view showing the given texts; the click listener may be set after show().
package com.zengyu.popupwindowlist;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

public class PopupWindowList {
	private final Context context;
	private final ListPopupWindow popup;
	private AdapterView.OnItemClickListener listener;

	public PopupWindowList(Context context) {
		this.context = context;
		popup = new ListPopupWindow(context);
		popup.setWidth((int) (160 * context.getResources().getDisplayMetrics().density));
		popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) listener.onItemClick(parent, view, position, id);
			}
		});
	}

	public void setAnchorView(View anchor) {
		popup.setAnchorView(anchor);
	}

	public void setItemData(List<String> items) {
		popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
	}

	public void setModal(boolean modal) {
		popup.setModal(modal);
	}

	public void show() {
		popup.show();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listener = l;
	}

	public void hide() {
		popup.dismiss();
	}
}
