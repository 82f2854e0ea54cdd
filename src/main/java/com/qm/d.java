/*
 * Builds a list of zhaoren rows and fills it through a dff loader, with a water-drop header on the
 * refresh layout, which is also published in the static index.xlasxd. Pull-to-refresh sets
 * dff.logofd to "下拉" and dff.paed to 1 and then calls pageLoader.d. Load-more sets only logofd to
 * "上拉" and calls the same method. dff builds the page URL from paed at call time, so these statics
 * must be set before each call.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class d extends iActivity
{
	public final d lei = this;
	public final d 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d);
		_$_viewAutomaticSettingEvent();
	}

   @Override
    public void __layoutIsLoaded(final Activity activity,final View widgetView) {
        final dff pageLoader = new dff(_APPINFO);

        final v7lb.UserAdapter contentAdapter =
                                        st.v7lb(findViewById(activity, widgetView,
                                                      R.id.tag_unhandled_key_event_manager)).v7lbspq(zhaoren.class,
                                                             R.layout.zhaoren);

      final SmartRefreshLayout refreshLayout = (SmartRefreshLayout)findViewById(activity, widgetView, R.id.v1);
      // A static field holding the refresh layout created last, so code outside this activity can
      // reach it.
      index.xlasxd = refreshLayout;
      refreshLayout.setRefreshHeader(new WaterDropHeader(activity));
      refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
              dff.logofd = "下拉";
              dff.paed = 1;
              pageLoader.d(contentAdapter, refreshlayout);
             }
           });
      refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
              // paed is left alone, so the request uses the page number left by the last
              // successful load. A failed load does not advance it, and the next pull asks for the
              // same page again.
              dff.logofd = "上拉";
              pageLoader.d(contentAdapter, refreshlayout);
             }
           });
    }

	private void _$_viewAutomaticSettingEvent() {
		this._$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		__layoutIsLoaded(activity,view);
	}
}
