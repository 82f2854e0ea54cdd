/*
 * New-thread rows of the search screen. One shared listener reads the row's thread id into
 * index.tid and then opens tzxq.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

/**
 * 社区新帖 row of the search screen (ssuo). Row data: -1 thread id.
 */
public class bbszxtz extends iActivity
{
	public final bbszxtz lei = this;
	public final bbszxtz 类 = this;

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			handleClick(v);
		}
	};

	private void handleClick(View v)
	{
		// index.tid has to be set before gj.tz("tzxq") is called.
		index.tid = Integer.parseInt(String.valueOf(sj.lb(v).lbcfsj(-1)));
		gj.tz("tzxq");
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		view.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
