/*
 * Shows the emio layout and sets up no listeners of its own: the wiring step only forwards to
 * __layoutIsLoaded with this activity and a null root, so no views are looked up.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class emio extends iActivity{
	
	public final emio lei=this;
	public final emio 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emio);
		// 查找页面上控件然后设置监听事件
		_$_viewAutomaticSettingEvent();
	}
	
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		
		__layoutIsLoaded(activity,root);
	}
}
