/*
 * Drives the home screen's ViewPager homehdct and a search entry on xxbj2 that calls
 * gj.tz("ssuo"). Selecting page 1, 2 or 3 for the first time auto-refreshes that page's refresh
 * layout held in index. A flag in index, set to "true" just before the refresh, stops later visits
 * from reloading. Pages 0 to 3 each pass their position to gj.sc, and positions beyond 3 do
 * nothing.
 */
package com.qm;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;

public class home extends iActivity
{
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	{
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			handlePageScrolled(position, positionOffset, positionOffsetPixels);
		}

		public void onPageSelected(int position)
		{
			handlePageSelected(position);
		}

		public void onPageScrollStateChanged(int state)
		{
			handlePageScrollStateChanged(state);
		}
	};

	private View.OnClickListener ssuoClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			handleSsuoClick(v);
		}
	};

	public final home lei = this;
	public final home 类 = this;

	private void handleSsuoClick(View v)
	{
		gj.tz("ssuo");
	}

	/**
	 * Flags are checked with zf.dy against "true", so null or any other value counts as not loaded
	 * yet. Example: the first swipe to page 2 sets index.csx and refreshes index.xlasxc, while
	 * returning to page 2 later only calls gj.sc.
	 */
	private void handlePageSelected(int position)
	{

		if (position == 0 )
		{
			gj.sc(position);
		}
		else if (position == 1 )
		{
			gj.sc(position);
			if (!zf.dy(index.bsx, "true"))
			{
				index.bsx = "true";
				index.xlasxb.autoRefresh();
			}
		}
		else if (position == 2 )
		{
			gj.sc(position);
			if (!zf.dy(index.csx, "true"))
			{
				index.csx = "true";
				index.xlasxc.autoRefresh();
			}
		}
		else if (position == 3 )
		{
			gj.sc(position);
			if (!zf.dy(index.dsx, "true"))
			{
				index.dsx = "true";
				index.xlasxd.autoRefresh();
			}
		}

	}

	/**
	 * The scroll callbacks exist only because the listener interface requires them; they do
	 * nothing.
	 */
	private void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{}

	private void handlePageScrollStateChanged(int state)
	{}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		// tx2 and xxbj3 are looked up here but get no listener.
		ImageView tx2ImageView = (ImageView) findViewById(activity, view, R.id.tx2);
		LinearLayout xxbj3LinearLayout = (LinearLayout) findViewById(activity, view, R.id.xxbj3);
		LinearLayout xxbj2LinearLayout = (LinearLayout) findViewById(activity, view, R.id.xxbj2);
		xxbj2LinearLayout.setOnClickListener(ssuoClickListener);
		ViewPager homehdctViewPager = (ViewPager) findViewById(activity, view, R.id.homehdct);
		homehdctViewPager.setOnPageChangeListener(pageChangeListener);
		__layoutIsLoaded(activity, view);
	}
}
