/*
 * Builds a two-column staggered grid whose rows use the jingcaitutie class and layout, and fills
 * it through a cff loader. A pull-to-refresh sets the shared statics cff.logofc and cff.paec and
 * then calls pageLoader.c, which works on its own thread and ends the refresh itself. A load-more
 * never fetches anything. The refresh layout is also published in the static index.xlasxc.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class c extends iActivity
{
	public final c lei = this;
	public final c 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final Activity activity ,final View widgetView) {

          // One loader is created per layout pass from this activity's _APPINFO, and the refresh
          // listener captures it.
          final cff pageLoader = new cff(_APPINFO);

          final v7lb contentHolder = st.v7lb(findViewById(activity, widgetView,
                                             R.id.tag_unhandled_key_event_manager));
          final v7lb.UserAdapter contentAdapter = contentHolder.v7lbspq(jingcaitutie.class,
                                                             R.layout.jingcaitutie);

        final RecyclerView recyclerView = contentHolder.st;
        // contentHolder.st is the same object as the local recyclerView; it gets two columns that
        // scroll vertically.
        contentHolder.st.setLayoutManager(new StaggeredGridLayoutManager(2,
                                                                         StaggeredGridLayoutManager.VERTICAL));

           final SmartRefreshLayout refreshLayout = (SmartRefreshLayout)findViewById(activity, widgetView, R.id.v1);
           // Stored in a static field, so code outside this activity can reach the refresh layout;
           // it always holds the one created last.
           index.xlasxc = refreshLayout;
           refreshLayout.setRefreshHeader(new WaterDropHeader(activity));
           refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                 @Override
                 public void onRefresh(final RefreshLayout refreshlayout) {
                   // Both statics must be set before pageLoader.c runs, because its worker thread
                   // reads logofc to decide whether contentAdapter.sc() runs first.
                   cff.logofc = "下拉";
                   cff.paec = 1;
                   pageLoader.c(contentAdapter, refreshlayout);
                  }
                });
           refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                 @Override
                 public void onLoadmore(final RefreshLayout ref) {
                   // finishLoadmore(0) ends the load-more with no delay, so reaching the end of
                   // the grid never requests another page on this screen.
                   ref.finishLoadmore(0);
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
