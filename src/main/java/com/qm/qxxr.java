/*
 * Looks up xxbj6 as a LinearLayout, then calls __layoutIsLoaded with the given parent and view,
 * and holds no other state.
 */
package com.qm;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class qxxr extends iActivity {

	public final qxxr lei = this;
	public final qxxr 类 = this;

	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(final  Activity parent,final View view){
		LinearLayout v3 = (LinearLayout) findViewById(parent,view,R.id.xxbj6);__layoutIsLoaded(parent,view);
	}

}
