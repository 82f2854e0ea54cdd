// Stand-in for GoodView's GoodView: a small popup holding a "+1" text for like feedback.
package com.wx.goodview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
	public GoodView(Context context) {
		super(context);
		TextView t = new TextView(context);
		t.setText("+1");
		t.setTextColor(0xFFFF4081);
		t.setTextSize(18);
		setContentView(t);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		setTouchable(false);
	}
}
