/*
 * Board rows of the post-board picker. Every row shares one click listener, which takes the board
 * id from the row's link and the name from wb1, and writes both into the static fields of release
 * and bdbj.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

/**
 * Board row of fatiebankuaixuanze. Row data: -1 the board link, e.g. {qd.url}/?f/3.html.
 */
public class bankuaixuanzelist extends iActivity
{
	public final bankuaixuanzelist lei = this;
	public final bankuaixuanzelist 类 = this;

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			handleClick(v);
		}
	};

	/**
	 * Both editors open this picker and show forumname on return once forum is set, so the choice
	 * goes to both.
	 */
	private void handleClick(View v)
	{
		// As in bklist, a link {qd.url}/?f/3.html gives fid 3.
		String fid = zf.qc(sj.lb(v).lbcfsj(-1), "/?f/", ".html");
		String name = st.wb(sj.lb(v).lbxmst(), R.id.wb1).zf();
		release.forum = fid;
		release.forumname = name;
		bdbj.forum = fid;
		bdbj.forumname = name;
		gj.gb();
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		view.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
