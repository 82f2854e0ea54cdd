/*
 * Sets up a reply list on refresh layout v1 with a water-drop header. __layoutIsLoaded builds one
 * huifutie loader and one list adapter, which both refresh listeners share. It also publishes the
 * layout as bkxq.xlasxhuifu so it can be reached from elsewhere.
 */
package com.qm;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class huifu extends iActivity
{
	private View.OnTouchListener touchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return handleTouch(v, event);
		}
	};

	public final huifu lei = this;
	public final huifu 类 = this;

	/**
	 * Returning false leaves each touch unconsumed, so the layout's own scrolling and pulling
	 * still work.
	 */
	private boolean handleTouch(View v, MotionEvent event)
	{
		return false;
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View __rootView)
	{

		SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(activity, __rootView, R.id.v1);
		refreshLayout.setOnTouchListener(touchListener);
		__layoutIsLoaded(activity, __rootView);

	}

	/**
	 * Looks each view up under __rootView, or in the activity when __rootView is null.
	 */
	@Override
	public void __layoutIsLoaded(Activity activity, View __rootView)
	{
		final huifutie pageLoader = new huifutie(_APPINFO);

		final v7lb.UserAdapter hf = st.v7lb(findViewById(activity, __rootView, R.id.tag_unhandled_key_event_manager)).v7lbspq(list.class, R.layout.list);

		SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(activity, __rootView, R.id.v1);

		// Kept in a static field of bkxq so other code can drive this layout.
		bkxq.xlasxhuifu = refreshLayout;

		refreshLayout.setRefreshHeader(new WaterDropHeader(activity));

		refreshLayout.setOnRefreshListener(new OnRefreshListener()
				{
					public void onRefresh(RefreshLayout refreshlayout)
					{
						// A refresh sets the direction label and resets huifutie.paed to 1 before
						// calling pageLoader.d. Load-more changes only the label and leaves paed
						// as it is.
						huifutie.logofd = "下拉";
						huifutie.paed = 1;
						pageLoader.d(hf, refreshlayout);


					}
				});

		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
				{
					public void onLoadmore(RefreshLayout refreshlayout)
					{
						huifutie.logofd = "上拉";
						pageLoader.d(hf, refreshlayout);
					}
				});
	}
}
