// Stand-in for Kongzue DialogV3's MessageDialog: a message dialog with a title, a text and an OK button.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;

import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog {
	public static void show(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity, DialogSettings.theme())
				.setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
	}
}
