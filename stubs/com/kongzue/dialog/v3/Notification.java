// Stand-in for Kongzue DialogV3's Notification: a top banner (a Toast with its own view: icon, title, text) that reports a tap and its dismissal.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnNotificationClickListener;

public class Notification {
	private static final int SHOWN_MS = 3500;
	public final Toast toast;
	private OnNotificationClickListener clickListener;
	private OnDismissListener dismissListener;
	private boolean dismissed;

	private Notification(Context context, String title, String message, int iconRes) {
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.HORIZONTAL);
		box.setBackgroundColor(0xF0FFFFFF);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		box.setPadding(pad, pad, pad, pad);
		ImageView icon = new ImageView(context);
		icon.setImageResource(iconRes);
		box.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(pad, 0, 0, 0);
		TextView t = new TextView(context);
		t.setText(title);
		t.setTextColor(0xFF000000);
		TextView m = new TextView(context);
		m.setText(message);
		m.setTextColor(0xFF333333);
		texts.addView(t);
		texts.addView(m);
		box.addView(texts);
		box.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (clickListener != null) clickListener.onClick();
				dismiss();
			}
		});
		toast = new Toast(context);
		toast.setView(box);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
	}

	public static Notification show(Context context, String title, String message, int iconRes) {
		final Notification n = new Notification(context, title, message, iconRes);
		n.toast.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				n.dismiss();
			}
		}, SHOWN_MS);
		return n;
	}

	public Notification setOnNotificationClickListener(OnNotificationClickListener listener) {
		clickListener = listener;
		return this;
	}

	public Notification setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
		return this;
	}

	private void dismiss() {
		if (dismissed) return;
		dismissed = true;
		toast.cancel();
		if (dismissListener != null) dismissListener.onDismiss();
	}
}
