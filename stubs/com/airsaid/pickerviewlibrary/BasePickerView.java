// Stand-in for PickerViewLibrary's shared picker look: a bottom dialog with a head (cancel, title, submit) over the picker columns.
package com.airsaid.pickerviewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
	protected final Activity activity;
	public Dialog dialog;
	private String title = "";
	private String cancelText = "取消";
	private String submitText = "确定";
	private int cancelColor = 0xFF888888;
	private int submitColor = 0xFF000000;
	private int headColor = 0xFFF5F5F5;
	private float cancelSize = 14;
	private float submitSize = 14;
	private float textSize = 16;
	private boolean cancelable = true;

	protected BasePickerView(Activity activity) {
		this.activity = activity;
	}

	protected abstract View content();

	protected abstract void submit();

	public void setTitle(String text) { title = text; }

	public void setCancelText(String text) { cancelText = text; }

	public void setSubmitText(String text) { submitText = text; }

	public void setCancelTextColor(int color) { cancelColor = color; }

	public void setSubmitTextColor(int color) { submitColor = color; }

	public void setHeadBackgroundColor(int color) { headColor = color; }

	public void setCancelTextSize(float sp) { cancelSize = sp; }

	public void setSubmitTextSize(float sp) { submitSize = sp; }

	public void setTextSize(float sp) { textSize = sp; }

	public void setCancelable(boolean b) { cancelable = b; }

	public void show() {
		dialog = new Dialog(activity);
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(0xFFFFFFFF);
		LinearLayout head = new LinearLayout(activity);
		head.setBackgroundColor(headColor);
		head.setGravity(Gravity.CENTER_VERTICAL);
		TextView cancel = text(cancelText, cancelColor, cancelSize);
		TextView t = text(title, 0xFF000000, 16);
		TextView ok = text(submitText, submitColor, submitSize);
		head.addView(cancel);
		head.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		head.addView(ok);
		box.addView(head);
		box.addView(content(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				submit();
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(cancelable);
		dialog.setContentView(box);
		Window w = dialog.getWindow();
		w.setGravity(Gravity.BOTTOM);
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private TextView text(String s, int color, float sp) {
		TextView v = new TextView(activity);
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		v.setPadding(pad, pad, pad, pad);
		v.setGravity(Gravity.CENTER);
		v.setText(s);
		v.setTextColor(color);
		v.setTextSize(sp);
		return v;
	}

	/** A wheel column over the given values. */
	protected NumberPicker column(String[] values) {
		NumberPicker p = new NumberPicker(activity);
		p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		if (Build.VERSION.SDK_INT >= 29) p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
		setValues(p, values);
		return p;
	}

	protected static void setValues(NumberPicker p, String[] values) {
		if (values.length == 0) values = new String[]{""};
		p.setDisplayedValues(null);
		p.setMinValue(0);
		p.setValue(0);
		p.setMaxValue(values.length - 1);
		p.setDisplayedValues(values);
	}

	protected static LinearLayout.LayoutParams weight() {
		return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
	}
}
