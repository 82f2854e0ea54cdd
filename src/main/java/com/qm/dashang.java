/*
 * Shows the dashang layout and adds no listeners or data of its own. The no-argument setup method
 * passes this activity and a null view to the overload, which only calls __layoutIsLoaded.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class dashang extends iActivity
{
	public final dashang lei = this;
	public final dashang 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashang);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
		this._$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		__layoutIsLoaded(activity,view);
	}
}
