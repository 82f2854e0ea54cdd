/*
 * Preset background tiles. Each tile shows a file from the plugin image folder. When tapped, the
 * tile feeds that file to index.onActivityResult as if a picker had returned it. host is captured
 * when the tile is bound, so tapping works only when the tile is bound inside an index.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import i.app.iActivity;

/**
 * Preset of the change-background sheet (ghbj grid). Row data: -1 a file name in
 * $Plugin/nd_user_img/img/.
 */
public class beijinglist extends iActivity
{
	public final beijinglist lei = this;
	public final beijinglist 类 = this;
	/**
	 * The Activity this tile was bound into; the cast in handleClick throws ClassCastException
	 * when it is not an index.
	 */
	private Activity host;

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			handleClick(v);
		}
	};

	// A preset goes the way of a picture from the picker: index uploads it as the new background.
	private void handleClick(View v)
	{
		Uri bj = Uri.fromFile(wj.wj("$Plugin/nd_user_img/img/" + sj.lb(v).lbcfsj(-1)));
		((index) host).onActivityResult(1, RESULT_OK, new Intent().setData(bj));
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View view)
	{
		// Uses the same path as handleClick, built from row cell -1, so the tile shows the file a
		// tap would upload.
		st.tx(view, R.id.textinput_helper_text).tx(wj.hqml("$Plugin/nd_user_img/img/" + sj.lb(view).lbcfsj(-1)));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		host = activity;
		view.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
