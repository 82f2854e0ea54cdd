// Stand-in for Kongzue DialogV3's OnDismissListener: called when a dialog or notification goes away.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
	void onDismiss();
}
