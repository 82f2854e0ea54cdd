/*
 * Sets up no listeners: the lookups of xxbj6 and xxbj8 attach nothing before __layoutIsLoaded
 * runs, and with no onCreate override no layout is set here.
 */
package com.qm;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class gg extends iActivity{
	
	public final gg lei=this;
	public final gg 类=this;
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		LinearLayout view2;
		view2=(LinearLayout)findViewById(activity,root,R.id.xxbj6);
		view2=(LinearLayout)findViewById(activity,root,R.id.xxbj8);
		
		__layoutIsLoaded(activity,root);
	}
}
