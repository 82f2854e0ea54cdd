/*
 * Sets up a paged digest list inside a pull-to-refresh layout and loads its pages through one
 * jinghuatie fetcher. __layoutIsLoaded builds the adapter from the list row class and layout. It
 * records the refresh layout on index or bkxq, depending on the host activity, and wires pull-down
 * and pull-up to the fetcher. Both gestures work through jinghuatie's static page counter and mode
 * flag, which they set before each fetch.
 */
package com.qm;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class jinghua extends iActivity {
	
	private View.OnTouchListener touchListener=new View.OnTouchListener(){
		@Override
		public boolean onTouch(View p1, MotionEvent p2)
		{
			return handleTouch(p1,p2);
		}
	};
	
	public final jinghua lei=this;
	public final jinghua 类=this;

	@Override
	public void __layoutIsLoaded(final Activity activity,View va) {
		
		final jinghuatie tz = new jinghuatie(_APPINFO);
		final v7lb.UserAdapter sp=st.v7lb(va,R.id.tag_unhandled_key_event_manager).v7lbspq(list.class, R.layout.list);
		
		SmartRefreshLayout refreshLayout = (SmartRefreshLayout) va.findViewById(R.id.v1); 
	// Only one static slot is written per host: an index host goes to index.xlasxb, and any other
	// activity goes to bkxq.xlasxjinghua.
	if(activity instanceof index) index.xlasxb=refreshLayout; else bkxq.xlasxjinghua=refreshLayout;
        refreshLayout.setRefreshHeader(new WaterDropHeader(activity));
       
		// Pull down reloads from the first page, pull up loads the next page
		refreshLayout.setOnRefreshListener(new OnRefreshListener() { 
				@Override 
				public void onRefresh(RefreshLayout d) {
				jinghuatie.logofd="下拉";
				jinghuatie.paed=1;
				tz.d(sp,d);}});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() { 
				@Override 
				public void onLoadmore(RefreshLayout d) {
				jinghuatie.logofd="上拉";
				// Pull-up leaves paed where the last successful fetch moved it, so a failed page
				// is requested again on the next pull.
				tz.d(sp,d);}});
		  
	}
	
	private boolean handleTouch(View p1, MotionEvent p2)
	{
		// Returning false leaves every touch to the refresh layout's own handling.
		return false;
	}
	
	private void bindViews(){_$_viewAutomaticSettingEvent(lei,null);}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context,View parentView){
		RecyclerView tag_unhandled_key_event_manager=(RecyclerView)findViewById(context,parentView,R.id.tag_unhandled_key_event_manager);
		SmartRefreshLayout refreshLayout=(SmartRefreshLayout)findViewById(context,parentView,R.id.v1);
		refreshLayout.setOnTouchListener(touchListener);
		__layoutIsLoaded(context,parentView);
	}

	}
