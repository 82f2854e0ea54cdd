/*
 * Shows the dslist layout and puts one click listener on the R.id.xdbj1 RelativeLayout. A click
 * takes the view through sj.lb(view).lbxmst(), reads the text of its R.id.wb2 child, stores it in
 * index.user and passes it to gj.sc, then calls gj.tz with "chakanziliao".
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class dslist extends iActivity{
	
	/**
	 * lei and 类 both hold this same instance, so the activity is reachable under either name.
	 */
	public final dslist lei=this;
	public final dslist 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dslist);
		// 查找页面上控件然后设置监听事件
		_$_viewAutomaticSettingEvent();
	}
	
	private View.OnClickListener itemClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onItemClick(view);
		}
	};
	
	private void onItemClick(View view) {
		view=sj.lb(view).lbxmst();
		String user = (String) (index.user = st.wb(view, R.id.wb2).zf());
		gj.sc(user);
		gj.tz("chakanziliao");
	}
	
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		((RelativeLayout)findViewById(activity,root,R.id.xdbj1)).setOnClickListener(itemClickListener);
		
		__layoutIsLoaded(activity,root);
	}
}
