// Stand-in for Kongzue DialogV3's DialogSettings: the global style the next dialogs take their theme from.
package com.kongzue.dialog.util;

import android.R;

public class DialogSettings {
	public enum STYLE {
		STYLE_MATERIAL, STYLE_KONGZUE, STYLE_MIUI
	}

	public static STYLE style = STYLE.STYLE_MATERIAL;

	/** The platform dialog theme for the current style. */
	public static int theme() {
		return style == STYLE.STYLE_MATERIAL ? R.style.Theme_Material_Light_Dialog_Alert : R.style.Theme_Holo_Light_Dialog;
	}
}
