/*
 * Shows the hfpl layout without any event handlers: onCreate sets the content view, then the
 * no-argument _$_viewAutomaticSettingEvent forwards to the override, which only calls
 * __layoutIsLoaded with this activity and a null view.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class hfpl extends iActivity
{
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hfpl.this.setContentView(R.layout.hfpl);
        _$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _context, View sView)
	{
		__layoutIsLoaded(_context, sView);
		
	}

	/**
	 * lei and 类 both hold this same instance.
	 */
	public final hfpl lei = this;

	public final hfpl 类 = this;

	
}
