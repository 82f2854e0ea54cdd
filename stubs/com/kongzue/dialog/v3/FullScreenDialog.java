// Stand-in for Kongzue DialogV3's FullScreenDialog: a full-screen dialog with a title bar and an OK button over the given layout.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FullScreenDialog {
	public interface OnBindView {
		void onBind(FullScreenDialog dialog, View rootView);
	}

	public final Dialog dialog;
	private final TextView title;
	private final Button ok;

	private FullScreenDialog(Activity activity, int layoutRes, OnBindView onBindView) {
		dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(0xFFFFFFFF);
		LinearLayout bar = new LinearLayout(activity);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(activity);
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ok = new Button(activity);
		ok.setVisibility(View.GONE);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bar.addView(ok);
		box.addView(bar);
		FrameLayout body = new FrameLayout(activity);
		View root = LayoutInflater.from(activity).inflate(layoutRes, body, false);
		body.addView(root);
		box.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		dialog.setContentView(box);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (onBindView != null) onBindView.onBind(this, root);
	}

	public static FullScreenDialog show(Activity activity, int layoutRes, OnBindView onBindView) {
		FullScreenDialog d = new FullScreenDialog(activity, layoutRes, onBindView);
		d.dialog.show();
		return d;
	}

	public FullScreenDialog setTitle(String text) {
		title.setText(text);
		return this;
	}

	public FullScreenDialog setOkButton(String text) {
		ok.setText(text);
		ok.setVisibility(View.VISIBLE);
		return this;
	}
}
