/*
 * Shows the duihuanliebiao layout and, when the R.id.xdbj1 item is clicked, reads the values
 * stored with that item through lbcfsj and offers an exchange in a two-button dialog built by
 * st.tc. An item whose canBuy value is not "true" stops at a message. On confirm, id 3 passes
 * tixian.class to gj.tz; any other id requests url on a worker thread with a cookie from qd.url,
 * and the parsed "info" goes back through gj.jmxc.
 */
package com.qm;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.zf;

public class duihuanliebiao extends iActivity{
	
	public final duihuanliebiao lei=this;
	public final duihuanliebiao 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duihuanliebiao);
		// 查找页面上控件然后设置监听事件
		_$_viewAutomaticSettingEvent();
	}
	
	private View.OnClickListener itemClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onItemClick(view);
		}
	};
	
	private void onItemClick(final View view) {
		final sj.lb item = sj.lb(view);
		// Indices 0 and -1 to -4 pick the id, title, url, info and canBuy values; note that info
		// comes from -3 while canBuy comes from -4.
		final Object id = item.lbcfsj(0);
		final Object title = item.lbcfsj(-1);
		final Object url = item.lbcfsj(-2);
		final Object canBuy = item.lbcfsj(-4);
		final Object info = item.lbcfsj(-3);
		
		if(!zf.dy(canBuy, "true")){
			gj.ts("兑换还没有开放,请联系客服");
			return;
		}
		st.tc(null, "兑换商品", title, info, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(zf.dy(id, 3)){
					gj.tz(tixian.class);
				} else {
					gj.xc(new Thread(new Runnable() { public void run() {  
							try{
								gj.sc(url);
								String cookie = wl.hq(qd.url);
								
								// The request carries the cookie fetched from qd.url on the line
								// before, so the two calls must stay in this order.
								final String response = wl.hq(url, null, "utf-8", cookie, true, "User-Agent=jmbbs", 20000, 20000, null);
								
								
								zf.json json = zf.json(response);
								
								final Object info = json.hq(json.json, "info");
								
								gj.sc(json.json);
								
								// The result is handed to gj.jmxc; a null response or info shows the
								// connection failure, and a non-null info is shown as it is.
								gj.jmxc(new Runnable() { public void run() {
										if(zf.dy(response, null) || zf.dy(info, null)){
											gj.ts("服务器连接失败，请稍候再试");
										} else {
											gj.ts(info);
										}
									}
								});
							}catch(Throwable e){
								// Any failure in fetching or parsing lands here, and this message
								// call runs on the worker thread, unlike the ones inside gj.jmxc.
								gj.ts("服务器连接失败，请稍候再试");
							}
						}}));
					}
				}
			}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gj.sc("按钮2");
			}
		});
	}
	
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		((RelativeLayout)findViewById(activity,root,R.id.xdbj1)).setOnClickListener(itemClickListener);
		
		__layoutIsLoaded(activity,root);
	}
}
