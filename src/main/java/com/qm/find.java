/*
 * Shows the find screen and puts click listeners on four LinearLayouts. xxbj4 and xxbj7 pass fixed
 * names to gj.tz. xxbj5 and xxbj6 first check that qd.sfdl equals "s" and otherwise show a
 * not-logged-in message. xxbj6 also gets a touch listener.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;

public class find extends iActivity{
	
	public final find lei=this;
	public final find 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find);
		// 查找页面上控件然后设置监听事件
		_$_viewAutomaticSettingEvent();
	}
	
	/**
	 * Both overrides only call the superclass, so restarting and returning results behave as in
	 * iActivity.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private View.OnClickListener gjxClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onGjxClick(view);
		}
	};
	
	private void onGjxClick(final View view) {
		gj.tz("gjx");
	}
	
	private View.OnClickListener maidinglishouClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onMaidinglishouClick(view);
		}
	};
	
	private void onMaidinglishouClick(final View view) {
		final Object sfdl = qd.sfdl;
		// qd.sfdl is read again at each click, so a change to it takes effect without reopening
		// the screen.
		if(!zf.dy(sfdl,"s")){
			gj.ts("Failure NO 未登录 ！");
		} else {
			gj.tz(maidinglishou.class);
		}
	}
	
	private View.OnClickListener wodeshoucangClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onWodeshoucangClick(view);
		}
	};
	
	private void onWodeshoucangClick(final View view) {
		final Object sfdl = qd.sfdl;
		if(!zf.dy(sfdl,"s")){
			gj.ts("Failure NO 未登录 ！");
		} else {
			gj.tz("wodeshoucang");
		}
	}
	
	private View.OnTouchListener wodeshoucangTouchListener=new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view,MotionEvent event) {
			return onWodeshoucangTouch(view,event);
		}
	};
	
	/**
	 * Returning false leaves the touch unconsumed, so the view's normal handling, and with it the
	 * click listener, still runs.
	 */
	private boolean onWodeshoucangTouch(final View view,final MotionEvent event) {
		return false;
	}
	
	private View.OnClickListener phbClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onPhbClick(view);
		}
	};
	
	private void onPhbClick(final View view) {
		gj.tz("phb");
	}
	
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		// The lookups of tx3, xxbj3 and xxbj2 attach no listener; view2 is reused for three ids,
		// and only its xxbj6 value gets listeners.
		ImageView view;
		LinearLayout view2;
		((LinearLayout)findViewById(activity,root,R.id.xxbj4)).setOnClickListener(gjxClickListener);
		((LinearLayout)findViewById(activity,root,R.id.xxbj5)).setOnClickListener(maidinglishouClickListener);
		view=(ImageView)findViewById(activity,root,R.id.tx3);
		view2=(LinearLayout)findViewById(activity,root,R.id.xxbj6);
		view2.setOnClickListener(wodeshoucangClickListener);
		view2.setOnTouchListener(wodeshoucangTouchListener);
		((LinearLayout)findViewById(activity,root,R.id.xxbj7)).setOnClickListener(phbClickListener);
		view2=(LinearLayout)findViewById(activity,root,R.id.xxbj3);
		view2=(LinearLayout)findViewById(activity,root,R.id.xxbj2);
		
		__layoutIsLoaded(activity,root);
	}
}
