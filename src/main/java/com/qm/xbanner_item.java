/*
 * Shows the xbanner_item layout with no listeners of its own. initViewEvents hands this and a null
 * view through _$_viewAutomaticSettingEvent straight to __layoutIsLoaded.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class xbanner_item extends iActivity {

	public final xbanner_item lei=this;
	public final xbanner_item 类=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xbanner_item);
		initViewEvents();//自动添加布局相关Listener事件自动调用
    }

	private void initViewEvents()
	{
		_$_viewAutomaticSettingEvent(this, null);//调用监听器
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View view)
	{
		__layoutIsLoaded(activity,view);
	}
}
