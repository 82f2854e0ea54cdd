// Stand-in for Kongzue DialogV3's BottomMenu: a dialog at the bottom of the screen listing the items (tap calls back with text and index), with an optional title and custom view.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;

public class BottomMenu {
	public interface OnBindView {
		void onBind(BottomMenu dialog, View v);
	}

	public final Dialog dialog;
	private final TextView title;
	private final FrameLayout custom;

	private BottomMenu(Activity activity, final String[] items, final OnMenuItemClickListener listener) {
		dialog = new Dialog(activity, DialogSettings.theme());
		int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(0xFFFFFFFF);
		title = row(activity, box, null, pad);
		title.setVisibility(View.GONE);
		custom = new FrameLayout(activity);
		box.addView(custom);
		for (int i = 0; i < items.length; i++) {
			final int index = i;
			row(activity, box, items[i], pad).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) listener.onClick(items[index], index);
				}
			});
		}
		row(activity, box, "取消", pad).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(box);
		Window w = dialog.getWindow();
		w.setGravity(Gravity.BOTTOM);
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private static TextView row(Activity activity, LinearLayout box, String text, int pad) {
		TextView t = new TextView(activity);
		t.setText(text);
		t.setGravity(Gravity.CENTER);
		t.setTextSize(16);
		t.setPadding(pad, pad, pad, pad);
		box.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return t;
	}

	public static BottomMenu show(Activity activity, String[] items, OnMenuItemClickListener listener) {
		BottomMenu m = new BottomMenu(activity, items, listener);
		m.dialog.show();
		return m;
	}

	public BottomMenu setTitle(String text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
		return this;
	}

	public BottomMenu setCustomView(int layoutRes, OnBindView onBindView) {
		custom.removeAllViews();
		View v = LayoutInflater.from(dialog.getContext()).inflate(layoutRes, custom, false);
		custom.addView(v);
		if (onBindView != null) onBindView.onBind(this, v);
		return this;
	}
}
