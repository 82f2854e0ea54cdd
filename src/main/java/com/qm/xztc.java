/*
 * Shows the xztc layout when the activity is created, then hands itself to the base class's
 * layout-loaded handler.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class xztc extends iActivity {
    	public final com.qm.xztc lei = this;
	public final com.qm.xztc 类 = this;
@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.xztc);
		_$_viewAutomaticSettingEvent();
	}
private void _$_viewAutomaticSettingEvent() {
		// Passes null for the view, so the handler receives only this activity.
		_$_viewAutomaticSettingEvent(this, null);
	}
@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, final View UI) {
		__layoutIsLoaded(activity, UI);
	}
}
