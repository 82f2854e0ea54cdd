/*
 * Shows the list_bk layout in onCreate and then runs the event-setup step. For this layout, that
 * step attaches no listeners and only calls __layoutIsLoaded with this activity and a null view.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class list_bk extends iActivity{ 
	public final list_bk lei=this;
	public final list_bk 类=this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_bk);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(lei,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context, View view){
		__layoutIsLoaded(context,view);
	}
}
