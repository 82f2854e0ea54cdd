/*
 * Shows a list screen filled from the server's Friend/friend_list response. onCreate makes the
 * state bar transparent and sets up a v7lb adapter for atlist rows. It then hands gj.xc a Thread
 * that posts the request, walks the JSON entries, adds each accepted one to the adapter, and
 * refreshes the list through gj.jmxc. The back icon and the back key both clear the static
 * atlist.at before gj.gb.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class at extends iActivity{
	/*global variable*/
	public int bksl=-1;
	/**
	 * Nothing in this class assigns it, so every row receives the same value for wb5.
	 */
	public String xxts = "";
	//当前实例引用
	public final at lei=this;
	public final at 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置主布局
		setContentView(R.layout.at);
		//绑定组件与点击事件
		_$_viewAutomaticSettingEvent();

		//沉浸式
		int ztl = xt.pm().ztl;
		xt.pm().ztl("#00000000",1);

		gj.sc(ztl);
		st.xdbj(R.id.xdbj1).wbjsb(ztl);
		v7lb.UserAdapter findlist = st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(atlist.class,R.layout.atlist);
		gj.xc(new Thread() {
			@Override
			public void run() {
				wj.dqwb("$user.txt");
				if(true ){
					//Request请求参数
					String[] postmessage ={"user="};
					String url = qd.url + "/?s=Friend/friend_list" ;
					String cookie = null;
					String html = wl.hq(url, postmessage, "utf-8", cookie, true, "User-Agent=jmbbs||X-Requested-With=XML.HttpRequest", 50000, 50000, null);
					// Parsing starts only when the response lacks 未登录 and zf.dy(html, null) is
					// false; otherwise the posted Runnable is empty and the list stays unchanged.
					if(!zf.cz(html, "未登录") && !zf.dy(html, null)){
						try{
							zf.json sb = zf.json(html);
							JSONObject js = sb.json;
							int fl = sb.cd(js);
							// bksl moves from -1 to 0 only when parsing gets this far. It is then
							// incremented before each read, so entries are fetched at indexes 1 to
							// fl: with fl = 3 it reads 1, 2 and 3 and ends holding 3.
							bksl=0;
							while(fl > 0){
								bksl++;
								fl--;
								JSONObject srcdata = sb.dx(js, bksl);
								final Object state = sb.hq(srcdata, "state");
								final Object user = sb.hq(srcdata, "user");
								final Object ps = sb.hq(srcdata, "ps");
								final Object uid = sb.hq(srcdata, "uid");
								final Object av = sb.hq(srcdata, "avatar");
								final Object avatar1 = sb.hq(av, "a");
			    // The avatar address is qd.url, a slash, then the a field of the avatar object.
			    final String avatar = qd.url + "/" + avatar1;
								final Object coll = sb.hq(srcdata, "c");
								final Object ol = sb.hq(srcdata, "ol");
								// Entries whose state is neither "1" nor "2" are skipped. The
								// continue comes after both counters change, so the loop still
								// ends after fl passes.
								if(zf.dy(state, "1") ||zf.dy(state, "2")){
								}else{
									continue;
								}
								// idArr and vav match by position: uid to -1, xxts to wb5, coll to
								// -3, avatar to -2, user to wb2 and ps to wb3. Change both arrays
								// together.
								final int[] idArr = new int[]{-1 ,
								R.id.wb5,
								-3,
								-2,
								R.id.wb2,
								R.id.wb3};
								final Object[] vav = new Object[]{uid ,xxts , coll, avatar, user, ps};
								findlist.j(idArr,vav);
							}
							// Only after every entry is added does the Runnable given to gj.jmxc
							// call sx on the adapter and apply kjd("8") to xxbj2.
							gj.jmxc(new Runnable(){
									public void run(){
										findlist.sx();
										st.xxbj(R.id.xxbj2).kjd("8");
									}
								});
						}catch(Throwable e){
							// A Throwable while parsing goes to gj.sc, and the refresh Runnable is
							// never posted.
							gj.sc(e);
						}
					}else{
						gj.jmxc(new Runnable(){
								public void run(){
								}
							});
					}
				}
			}
		});
	}
	//========================================================================================== 
	private View.OnClickListener fansClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onFansClick(v); 
		}
	};
	/**
	 * onFansClick and onXdbj3Click are identical: each click hands a new listener, whose only
	 * action is gj.sc("www"), to st.xdbj(view, R.id.xdbj3).sj.dj.
	 */
	private void onFansClick(View view){
		//点击事件
		st.xdbj(view, R.id.xdbj3).sj.dj(new View.OnClickListener() {
				public void onClick(View v) {
					gj.sc("www");
				}
			});
	}
	//========================================================================================== 
	private View.OnClickListener xdbj3ClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onXdbj3Click(v); 
		}
	};
	private void onXdbj3Click(View view){
		//点击事件
		st.xdbj(view, R.id.xdbj3).sj.dj(new View.OnClickListener() {
				public void onClick(View v) {
					gj.sc("www");
				}
			});
	}
	//========================================================================================== 
	private View.OnClickListener backClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onBackClick(v); 
		}
	};
	/**
	 * Clears atlist.at before gj.gb, just like the back-key branch; keep the two in step.
	 */
	private void onBackClick(View view){
		//返回
		atlist.at = "";
		gj.gb();
	}
	//========================================================================================== 
	/**keycode 返回键监听*/
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Returns false for every key, the back key included. For back it first clears atlist.at
		// and calls gj.gb.
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				atlist.at = "";
				gj.gb();
				return false;
			default:
				return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode,KeyEvent event){
		return false;
	}
	//=====================================绑定组件点击事件===========================================================
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity thiss,View contentView){
	 	// Binds the back icon, xdbj3 and wodefensi_v, then calls __layoutIsLoaded so it runs
	 	// within onCreate.
	 	ImageView textinput_helper_text=(ImageView)	 findViewById(thiss,contentView,R.id.textinput_helper_text);
		textinput_helper_text.setOnClickListener(backClickListener);
	 	LinearLayout xxbj1=(LinearLayout)	 findViewById(thiss,contentView,R.id.xxbj1);
	 	RelativeLayout xdbj3=(RelativeLayout)	 findViewById(thiss,contentView,R.id.xdbj3);
		xdbj3.setOnClickListener(xdbj3ClickListener);
	 	LinearLayout wodefensi_v=(LinearLayout)	 findViewById(thiss,contentView,R.id.wodefensi_v);
		wodefensi_v.setOnClickListener(fansClickListener);
		__layoutIsLoaded(thiss, contentView);}
}
