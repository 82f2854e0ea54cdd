/*
 * Friend rows of the @ picker. Every row gets the same click listener in
 * _$_viewAutomaticSettingEvent. A click appends the row's wb2 text to the static at string, which
 * outlives this screen, so the string is still there when the editor reads it.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

/**
 * Friend row of the @ picker (at). Row data: -1 uid, -2 avatar, -3 unread count.
 */
public class atlist extends iActivity
{
	/**
	 * The picked mentions, e.g. "@alice ". release and tzxq show it on return and append it to the
	 * content they send; "" means none.
	 */
	public static String at = "";

	public final atlist lei = this;
	public final atlist 类 = this;

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			handleClick(v);
		}
	};

	// Adds the friend and goes back; Back in at empties the list instead.
	private void handleClick(View v)
	{
		// Picks accumulate: choosing two friends gives "@a @b ", and choosing the same friend
		// twice adds that friend twice.
		at = at + "@" + st.wb(sj.lb(v).lbxmst(), R.id.wb2).zf() + " ";
		gj.gb();
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		view.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
