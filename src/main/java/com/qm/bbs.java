/*
 * Has no behaviour of its own: the view hook only calls __layoutIsLoaded, so the page's lists
 * appear only when index binds them.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

/**
 * 论坛 page of index (layout bbs). index binds its lists itself: v7lb3 boards (bklist), v7lb4
 * 推荐阅读 (tjlist) and v7lb5 the follow feed (rmlist).
 */
public class bbs extends iActivity
{
	public final bbs lei = this;
	public final bbs 类 = this;

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		__layoutIsLoaded(activity, view);
	}
}
