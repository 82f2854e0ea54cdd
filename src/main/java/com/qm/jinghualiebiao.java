/*
 * Shows a digest list row whose container opens the tapped thread. bindViews attaches the click
 * listener to xdbj1, looks up kp1 and jinghualiebiao_v, and then reports the layout as loaded to
 * the base activity.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class jinghualiebiao extends iActivity {
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View p1)
		{
			handleClick(p1);
		}
		};
	
	public final jinghualiebiao lei=this;
	public final jinghualiebiao 类=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jinghualiebiao);
		bindViews();

	}
	// Open the clicked thread by the id stored in the row's list data
	private void handleClick(View p1)
	{
		// The row's stored list value is parsed as the thread id and written to index.tid before
		// the jump to tzxq. A non-numeric value throws NumberFormatException, and then no jump
		// happens.
		index.tid=Integer.parseInt(String.valueOf(sj.lb(p1).lbcfsj(-1)));
		gj.tz("tzxq");
	}
	
	private void bindViews(){_$_viewAutomaticSettingEvent(lei,null);}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context,View parentView){
		RelativeLayout xdbj1=(RelativeLayout)findViewById(context,parentView,R.id.xdbj1);
		xdbj1.setOnClickListener(clickListener);
		CardView kp1=(CardView)findViewById(context,parentView,R.id.kp1);
		LinearLayout jinghualiebiao_v=(LinearLayout)findViewById(context,parentView,R.id.jinghualiebiao_v);
		__layoutIsLoaded(context,parentView);
	}

	}
