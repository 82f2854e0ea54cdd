/*
 * Board tiles of the forum grid. A tile with no link stores the all-boards address in index.url
 * and calls gj.tz("llq"). Any other tile stores its board id in index.bankid and starts bkxq.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

/**
 * Board tile of the 论坛 page grid. Row data: -1 the board link, e.g. {qd.url}/?f/3.html; the
 * "更多" tile has none.
 */
public class bklist extends iActivity
{
	public final bklist lei = this;
	public final bklist 类 = this;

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
		Object link = sj.lb(v).lbcfsj(-1);
		// zf.dy(link, null) picks out the 更多 tile, whose cell -1 holds no link.
		if (zf.dy(link, null))
		{
			// 更多: the site's page of all boards
			index.url = qd.url + "/?f.html";
			gj.tz("llq");
		}
		else
		{
			// index.bankid must be set before bkxq starts; {qd.url}/?f/3.html gives 3.
			index.bankid = zf.qc(link, "/?f/", ".html");
			gj.tz(bkxq.class);
		}
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		view.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
