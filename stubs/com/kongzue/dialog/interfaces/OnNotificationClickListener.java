// Stand-in for Kongzue DialogV3's OnNotificationClickListener: called when the notification is tapped.
package com.kongzue.dialog.interfaces;

public interface OnNotificationClickListener {
	void onClick();
}
