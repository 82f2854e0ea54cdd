/*
 * Sets the jiazai layout in onCreate and then runs its event hook, which binds no listeners and
 * only calls __layoutIsLoaded with this and null.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class jiazai extends iActivity
{
	public final jiazai lei = this;
    public final jiazai 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiazai);
		_$_viewAutomaticSettingEvent();
		
	}
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _act,View _view){
		__layoutIsLoaded(_act, _view);
	}
}
