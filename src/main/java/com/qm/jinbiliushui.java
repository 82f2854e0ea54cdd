/*
 * Shows a screen with no behaviour of its own: onCreate inflates the jinbiliushui layout, and
 * bindViews only reports that layout as loaded to the base activity.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class jinbiliushui extends iActivity {
	public final jinbiliushui lei=this;
	public final jinbiliushui 类=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jinbiliushui);
		bindViews();

	}
	
	private void bindViews(){_$_viewAutomaticSettingEvent(lei,null);}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context,View parentView){
		__layoutIsLoaded(context,parentView);
	}

	}
