/*
 * Shows a members page. onCreate sets the layout, then _$_viewAutomaticSettingEvent attaches a
 * back handler to tx2, a touch handler to tx3 and a click handler to each of the five
 * RelativeLayouts xdbj3 to xdbj7, then calls __layoutIsLoaded. That override adjusts xt.pm().ztl
 * and xdbj2 and gives five image views URLs built around the members' uin values. A member click
 * builds an mqqapi card URI for its own uin and opens it with ACTION_VIEW.
 */
package com.qm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class guanyuwomen extends iActivity
{
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guanyuwomen.this.setContentView(R.layout.guanyuwomen);
        _$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity _context, View sView)
	{
		// zt is read before the ztl("#00ffffff", 1) call, so wbjsb on xdbj2 receives the value
		// from before that call.
		final int zt = xt.pm().ztl;
		xt.pm().ztl("#00ffffff", 1);
		st.xdbj(R.id.xdbj2).wbjsb(zt);
		// Each URL embeds a uin that also appears in a member handler, e.g. tx3 and
		// onFirstMemberClick share "900000001"; changing a member means editing both places.
		st.tx(R.id.tx3).tx("http://q1.qlogo.cn/g?b=qq&nk=" + "900000001" + "&s=100&t=1540309272");
		st.tx(R.id.tx4).tx("http://q1.qlogo.cn/g?b=qq&nk=" + "900000002" + "&s=100&t=1540309272");
		st.tx(R.id.tx6).tx("http://q1.qlogo.cn/g?b=qq&nk=" + "900000003" + "&s=100&t=1540309272");
		st.tx(R.id.tx5).tx("http://q1.qlogo.cn/g?b=qq&nk=" + "900000004" + "&s=100&t=1540309272");
		st.tx(R.id.tx7).tx("http://q1.qlogo.cn/g?b=qq&nk=" + "900000005" + "&s=100&t=1540309272");

	}

	private void onBackClick(View p1){
		gj.gb();
        //关闭当前活动
	}

	/**
	 * Returning false leaves the touch unconsumed, so tx3 gets its normal touch handling after
	 * this listener runs.
	 */
	private boolean onTouchImage(View p1, MotionEvent p2){
	    return false;
	};

	/**
	 * The five handlers differ only in uin. The mqqapi link opens only in an installed app
	 * registered for that scheme; without one, a toast says so.
	 */
	private void onFirstMemberClick(View p1){
		//打开QQ资料卡
		String uin = "900000001";
		String dataStr = "mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=" + uin;
		// Only ActivityNotFoundException is caught here, the exception startActivity throws when
		// no installed app matches the intent.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataStr)));
		} catch (ActivityNotFoundException e) {
			gj.ts("没有安装该软件");
		}
	};

	private void onSecondMemberClick(View p1){
		//打开QQ资料卡
		String uin = "900000002";
		String dataStr = "mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=" + uin;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataStr)));
		} catch (ActivityNotFoundException e) {
			gj.ts("没有安装该软件");
		}
	};

	private void onThirdMemberClick(View p1){
		//打开QQ资料卡
		String uin = "900000003";
		String dataStr = "mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=" + uin;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataStr)));
		} catch (ActivityNotFoundException e) {
			gj.ts("没有安装该软件");
		}
	};

	private void onFourthMemberClick(View p1){
		//打开QQ资料卡
		String uin = "900000004";
		String dataStr = "mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=" + uin;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataStr)));
		} catch (ActivityNotFoundException e) {
			gj.ts("没有安装该软件");
		}
	};

	private void onFifthMemberClick(View p1){
		//打开QQ资料卡
		String uin = "900000005";
		String dataStr = "mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=" + uin;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataStr)));
		} catch (ActivityNotFoundException e) {
			gj.ts("没有安装该软件");
		}
	};

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _context, View sView)
	{
		//为视图组件设置事件
		ImageView tx2 = ((ImageView) findViewById(_context, sView, R.id.tx2));
		tx2.setOnClickListener(backClickListener);
		ImageView tx3 = ((ImageView) findViewById(_context, sView, R.id.tx3));
		// tx3 is the only view given a touch listener; the other image views get URLs in
		// __layoutIsLoaded but no handlers.
		tx3.setOnTouchListener(touchListener);
		RelativeLayout xdbj3 = ((RelativeLayout) findViewById(_context, sView, R.id.xdbj3));
		xdbj3.setOnClickListener(firstMemberClickListener);
		RelativeLayout xdbj4 = ((RelativeLayout) findViewById(_context, sView, R.id.xdbj4));
		xdbj4.setOnClickListener(secondMemberClickListener);
		RelativeLayout xdbj5 = ((RelativeLayout) findViewById(_context, sView, R.id.xdbj5));
		xdbj5.setOnClickListener(thirdMemberClickListener);
		RelativeLayout xdbj6 = ((RelativeLayout) findViewById(_context, sView, R.id.xdbj6));
		xdbj6.setOnClickListener(fourthMemberClickListener);
		RelativeLayout xdbj7 = ((RelativeLayout) findViewById(_context, sView, R.id.xdbj7));
		xdbj7.setOnClickListener(fifthMemberClickListener);
		// Runs after every listener is attached, so the image URLs and ztl change apply to a fully
		// wired page.
		__layoutIsLoaded(_context, sView);
		
	}

	/**
	 * Listener fields are created during construction, before onCreate, so they are non-null by
	 * the time they are attached.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onBackClick(p1);
		}};

	private View.OnTouchListener touchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View p1, MotionEvent p2)
        {
			return onTouchImage(p1, p2);
		}};

	private View.OnClickListener firstMemberClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onFirstMemberClick(p1);
		}};

	private View.OnClickListener secondMemberClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onSecondMemberClick(p1);
		}};

	private View.OnClickListener thirdMemberClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onThirdMemberClick(p1);
		}};

	private View.OnClickListener fourthMemberClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onFourthMemberClick(p1);
		}};

	private View.OnClickListener fifthMemberClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onFifthMemberClick(p1);
		}};

	/**
	 * lei and 类 both refer to this same instance.
	 */
	public final guanyuwomen lei = this;

	public final guanyuwomen 类 = this;

	
}
