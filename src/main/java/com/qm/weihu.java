/*
 * Wires four buttons: an1 and an4 start ACTION_VIEW intents for card URLs built from fixed ids,
 * while an3 and an2 pass fixed web addresses to wl.fw. All listeners are field initializers
 * attached in _$_viewAutomaticSettingEvent. That method ends by calling __layoutIsLoaded, which
 * calls xt.pm().ztl with "#00000000" and 1.
 */
package com.qm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import i.app.iActivity;

public class weihu extends iActivity
{

    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 使用 XML 布局
		setContentView(R.layout.weihu);
		// 初始化所有 XML 定义的视图
		initViews();
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View parent)
	{
		int statusBarHeight=xt.pm().ztl;
		xt.pm().ztl("#00000000",1);
		
	}
    private void onGroupCardClick(View v)
	{
		String cardType = "group";
		String groupId = "100000001";
		// With the values above, the URL carries uin=100000001, card_type=group and source=qrcode.
		String url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + groupId + "&card_type=" + cardType + "&source=qrcode";
		// If no installed app handles the mqqapi scheme, startActivity throws
		// ActivityNotFoundException, and the user is told so.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			gj.ts("未安装QQ");
		}
		}

	/**
	 * Returning false leaves the long press unconsumed, so on release the touch still counts as a
	 * click and groupCardClickListener runs too.
	 */
	private boolean onGroupCardLongClick(View v)
	{
		return false;
	}

	private void onWebsiteClick(View v)
	{
		wl.fw("https://www.homepage.example");
	}

    private void onCommunityClick(View v)
    {
        wl.fw("https://pd.qq.com/s/example");
	}

	private void onShareCardClick(View v)
	{
		// Same launch and error path as onGroupCardClick, but with source=sharecard and no
		// card_type.
		String url = "mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=" + "100000002";
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			gj.ts("未安装QQ");
		}
	}

	/**
	 * Field initializers run at construction, so these listeners exist before onCreate calls
	 * initViews.
	 */
	private View.OnClickListener shareCardClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view)
		{
			onShareCardClick(view);
		}
	};
	
	
	private View.OnClickListener communityClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view)
		{
			onCommunityClick(view);
		}
	};
	

	private View.OnClickListener websiteClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view)
		{
			onWebsiteClick(view);
		}
	};
	

	private View.OnLongClickListener groupCardLongClickListener = new View.OnLongClickListener(){

		@Override
		public boolean onLongClick(View view)
		{
			return onGroupCardLongClick(view);
		}
	};

	private View.OnClickListener groupCardClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view)
		{
			onGroupCardClick(view);
		}
	};
	public final weihu lei = this;
	public final weihu 类 = this;

	private void initViews()
	{
		// Must run after setContentView, because the button lookups expect the weihu layout to be
		// loaded.
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent)
	{

		final Button _an1 = (Button) findViewById(activity, parent, R.id.an1);
		_an1.setOnClickListener(groupCardClickListener);
		_an1.setOnLongClickListener(groupCardLongClickListener);

		final TextView _wb2 = (TextView) findViewById(activity, parent, R.id.wb2);
		

		final Button _an3 = (Button) findViewById(activity, parent, R.id.an3);
		_an3.setOnClickListener(websiteClickListener);

		
		final Button _an2 = (Button) findViewById(activity, parent, R.id.an2);
		_an2.setOnClickListener(communityClickListener);

		
		final Button _an4 = (Button) findViewById(activity, parent, R.id.an4);
		_an4.setOnClickListener(shareCardClickListener);

		// Runs last, once every button has its listener.
		__layoutIsLoaded(activity, parent);
	}

	

}
