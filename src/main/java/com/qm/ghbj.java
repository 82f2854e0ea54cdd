/*
 * Holds only the wiring step, which looks up no views and just calls __layoutIsLoaded with the
 * given activity and root.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

public class ghbj extends iActivity{
	
	public final ghbj lei=this;
	public final ghbj 类=this;
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		
		__layoutIsLoaded(activity,root);
	}
}
