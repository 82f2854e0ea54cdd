/*
 * Row view whose container, when tapped, reads the tid stored under key -1, saves it in index.tid
 * and opens tzxq through gj.tz.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class sousuoliebiao extends iActivity
{
	public final sousuoliebiao lei = this;
	public final sousuoliebiao 类 = this;

	private View.OnClickListener clickListener= new View.OnClickListener() 
	{
@Override
public void onClick(View view)
		{
			handleClick(view);
		}};
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sousuoliebiao);		_$_viewAutomaticSettingEvent();
	
		}
	
	
	private void handleClick(View v)
	{
		
		// String.valueOf turns a null slot into the text null. Integer.parseInt throws
		// NumberFormatException on that or on any non-numeric value, so the tap stops before
		// index.tid changes.
		int tid = Integer.parseInt(String.valueOf(sj.lb(v).lbcfsj(-1)));
		index.tid = tid;
		gj.tz("tzxq");
	}

	
	       private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		final LinearLayout 所有 = (LinearLayout) findViewById(activity, view, R.id.sousuoliebiao_v);
				所有.setOnClickListener(clickListener);
				__layoutIsLoaded(activity, view);
    
    }
}
