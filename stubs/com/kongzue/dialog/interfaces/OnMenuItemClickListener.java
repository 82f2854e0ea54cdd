// Stand-in for Kongzue DialogV3's OnMenuItemClickListener: called with the text and index of the tapped menu item.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
	void onClick(String text, int index);
}
