/*
 * Drives a settings screen. It writes CacheDataManager's total cache size into wb1, binds seven
 * rows to handlers, and passes screen names to gj.tz for several rows. Most handlers first compare
 * qd.sfdl with "s". The cache row also checks whether $wdgid.txt holds 1, and if so offers a menu
 * whose server-side cleanups fwqql sends as form posts. onCreate must run the binding method
 * before the views are used, and that binding itself calls __layoutIsLoaded. The rzdax field is
 * shared by the Thread built in onCreate, fwqql and the menu label.
 */
package com.qm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.interfaces.OnNotificationClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.Notification;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;

public class appsz extends iActivity{
	//此处定义布局中的组件
	public TextView btnTipDialog;
	public RelativeLayout boxPassword,boxUserName;
	public EditText editPassword,editUserName;
	//当前实例引用
	public final appsz lei=this;
	public final appsz 类=this;

	//日志大小(MB)
	public String rzdax = String.valueOf(0);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置主布局
		setContentView(R.layout.appsz);
		//绑定组件与点击事件
		_$_viewAutomaticSettingEvent();
		// A failure reading the cache size is ignored, and wb1 keeps its layout text.
		try{
			String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
			st.wb(R.id.wb1).zf(totalCacheSize);
		}catch(Throwable e){

		}
		// Only the sfdl value "s" reaches the else branch; any other value, including the "f"
		// written by logout, takes the first branch.
		if(!zf.dy(qd.sfdl, "s")){
			st.xxbj(R.id.app_set_xxbjs).kjd("8");//未登录隐藏注销按钮
		}else{
			st.xxbj(R.id.app_set_xxbjs).kjd("0");
			// The admin path needs $wdgid.txt to exist and parse to exactly 1; a missing file
			// counts as 0.
			if((wj.cz("$wdgid.txt")?Integer.parseInt(wj.dqwb("$wdgid.txt")):0) == 1){
				//http头
				String[] at = new String[]{
					"User-Agent=jmbbs/5.0",
					"Connection=keep-alive",
					"Content-Length=5",
					"Cache-Control=max-age=0",
					"sec-ch-ua-mobile=?1",
					"Upgrade-Insecure-Requests=1",
					"origin="+qd.url,
					"Sec-Fetch-Site=same-origin",
					"Sec-Fetch-Mode=navigate",
					"Sec-Fetch-User=?1",
					"Sec-Fetch-Dest=document",
					"Referer="+qd.url+"/?admin.html"};
				//Request请求参数
				String posturl = qd.url+"/?admin/login.html";
				// cookie, posturl and postmessage are captured by the anonymous Thread below, so
				// they must stay effectively final.
				String cookie = wl.hq(qd.url);
				String[] postmessage ={"pass="+wj.dqwb("$pass.txt")};
				gj.xc(new Thread(){
				@Override
				public void run(){
					try{
						//以下在子线程里执行
						String html = wl.hq(posturl, postmessage,"utf-8", cookie, true, "User-Agent=jmbbs", 20000, 20000, null);
						// The response passes through zf.th, then zf.qc with the markers "文件大小:"
						// and "MB", then zf.qctwkg, and the result becomes rzdax. Any Throwable is
						// swallowed, so rzdax keeps its earlier value.
						String str = zf.th(html, "\"", "");
						gj.sc(str);
						String qcs = zf.qc(str, "文件大小:", "MB");
						rzdax = zf.qctwkg(qcs);
					}catch(Throwable e){
						 
					}
				}
				});
			}
		}
    }

	
	/**窗口初始化已完成的回调*/
	@Override
	public void __layoutIsLoaded(Activity activity,View contentView){
		xt.pm().hsp(false);
		// xt.pm().ztl is read before xt.pm().ztl("#ffffff",1) runs, so app_set_ztl gets the value
		// from before that call; keep the two in this order.
		st.xdbj(R.id.app_set_ztl).g(xt.pm().ztl);
		//把沉浸式状态设置回白色
		xt.pm().ztl("#ffffff",1);
		gjlbj.gjl gjg = st.gjlbj(R.id.app_set_gjlbj1).gjl();
		gjg.zanxs(true);
		gjg.zanxjt(true);
		gjg.zanky(true);
		gjg.zanjtsj(new View.OnClickListener() {
				public void onClick(View v) {
					gj.gb();
				}
			});

		// Window.setNavigationBarColor exists only from API 21 (Lollipop), so older devices skip
		// the white navigation bar.
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();      
			window.setNavigationBarColor(Color.parseColor("#ffffff"));//设置底部沉浸式背景颜色
		}
	}
	
	/**
	 * Runs one admin cleanup chosen by menu position; option, the label text, is ignored. Index 0
	 * clears the local cache through hcql. Indexes 1 to 5 post one field set to "on" to
	 * /?admin.html: one1, lang, one3, one4 and one2 respectively, so index 5 sends one2. When
	 * zf.dy(html, null) is false the kyts notice appears, otherwise the toast 清理失败. A Throwable
	 * ends the Thread silently.
	 */
	public void fwqql(String option, int selectedItemIndex){
		// All headers are packed into one string separated by "||". This string, cleanupUrl and
		// cookie are captured by the Threads below and must stay effectively final.
		String userAgent = "User-Agent=jmbbs/5.0" + "||Connection=keep-alive" + "||Content-Length=7" + "||Cache-Control=max-age=0" + "||sec-ch-ua-mobile=?1" + "||Upgrade-Insecure-Requests=1" + "||origin=" + qd.url + "||Sec-Fetch-Site=same-origin" + "||Sec-Fetch-Mode=navigate" + "||Sec-Fetch-User=?1" + "||Sec-Fetch-Dest=document" + "||Referer=" + qd.url + "/?admin.html";
		String cleanupUrl = qd.url + "/?admin.html";
		String cookie = wl.hq(qd.url + "/?admin.html");
		if(selectedItemIndex == 0){
			hcql();
		}else if(selectedItemIndex == 1){
			String[] postParams = new String[]{"one1=on"};
			gj.xc(new Thread(){public void run(){
				try{
					String html = wl.hq(cleanupUrl, postParams, "utf-8", cookie, true, userAgent, 20000, 20000, null);
					if(!zf.dy(html, null)){
						gj.jmxc(new Runnable(){public void run(){kyts();}});
					}else{
						gj.jmxc(new Runnable(){public void run(){gj.ts("清理失败");}});
					}
				}catch(Throwable e){}
			}});
		}else if(selectedItemIndex == 2){
			String[] postParams = new String[]{"lang=on"};
			gj.xc(new Thread(){public void run(){
				try{
					String html = wl.hq(cleanupUrl, postParams, "utf-8", cookie, true, userAgent, 20000, 20000, null);
					if(!zf.dy(html, null)){
						gj.jmxc(new Runnable(){public void run(){kyts();}});
					}else{
						gj.jmxc(new Runnable(){public void run(){gj.ts("清理失败");}});
					}
				}catch(Throwable e){}
			}});
		}else if(selectedItemIndex == 3){
			String[] postParams = new String[]{"one3=on"};
			gj.xc(new Thread(){public void run(){
				try{
					String html = wl.hq(cleanupUrl, postParams, "utf-8", cookie, true, userAgent, 20000, 20000, null);
					if(!zf.dy(html, null)){
						gj.jmxc(new Runnable(){public void run(){kyts();}});
					}else{
						gj.jmxc(new Runnable(){public void run(){gj.ts("清理失败");}});
					}
				}catch(Throwable e){}
			}});
		}else if(selectedItemIndex == 4){
			String[] postParams = new String[]{"one4=on"};
			gj.xc(new Thread(){public void run(){
				try{
					String html = wl.hq(cleanupUrl, postParams, "utf-8", cookie, true, userAgent, 20000, 20000, null);
					if(!zf.dy(html, null)){
						// Only the log cleanup resets rzdax, to "0.000", so the next menu reads
						// 清理日志0.000MB.
						gj.jmxc(new Runnable(){public void run(){rzdax = "0.000";kyts();}});
					}else{
						gj.jmxc(new Runnable(){public void run(){gj.ts("清理失败");}});
					}
				}catch(Throwable e){}
			}});
		}else if(selectedItemIndex == 5){
			String[] postParams = new String[]{"one2=on"};
			gj.xc(new Thread(){public void run(){
				try{
					String html = wl.hq(cleanupUrl, postParams, "utf-8", cookie, true, userAgent, 20000, 20000, null);
					if(!zf.dy(html, null)){
						gj.jmxc(new Runnable(){public void run(){kyts();}});
					}else{
						gj.jmxc(new Runnable(){public void run(){gj.ts("清理失败");}});
					}
				}catch(Throwable e){}
			}});
		}
	}
	
	/**
	 * Clears the cache, shows 清理成功, then rereads the size into wb1; a failed read keeps the old
	 * text.
	 */
	public void hcql(){
		CacheDataManager.clearAllCache(this);
		gj.ts("清理成功", 0);
		try{
			String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
			st.wb(R.id.wb1).zf(totalCacheSize);
		}catch(Throwable e){}
	}
	
 
	/**
	 * Sets the global DialogSettings.style to Material before the notice, which is why
	 * onClearCacheClick sets it back to the Kongzue style before showing its menu. Tapping the
	 * notice opens a message dialog, and its dismissal passes 消息溜走了 to gj.sc.
	 */
	public void kyts(){
		DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;//设置全局主题风格
		Notification.show(getApplication(), "提示", "清理成功 !", R.mipmap.de9) .setOnNotificationClickListener(new OnNotificationClickListener() {
				@Override
				public void onClick() {
					MessageDialog.show(appsz.this, "提示", "神马也没有");
				}
			}) .setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					gj.sc("消息溜走了");
				}
			});
	
	}
	

	 
	//=================================组件点击事件======================================
	 
	  
	private View.OnClickListener editProfileClickListener=new View.OnClickListener() { 
		// Like every listener field here, this one exists as soon as the instance is built, before
		// onCreate runs the binding method, and only forwards the view to its handler.
		public void onClick(View v){ 
		onEditProfileClick(v); 
		}
	};
	/**
	 * Passes "xiugaiziliao" to gj.tz only when sfdl equals "s"; otherwise shows the not-logged-in
	 * toast.
	 */
	private void onEditProfileClick(View view){
		//修改资料
		if(!zf.dy(qd.sfdl, "s")){
			gj.ts("Failure NO 未登录 ！");
		}else{
		gj.tz("xiugaiziliao");}
	}
//========================================================================================== 
	private View.OnClickListener privacyPolicyClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onPrivacyPolicyClick(v); 
		}
	};
	private void onPrivacyPolicyClick(View view){
		//打开隐私政策页面
		index.url = qd.url + "/yszc.html";
		gj.tz("llq");
	}
//========================================================================================== 
	private View.OnClickListener clearCacheClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onClearCacheClick(v); 
		}
	};
	private void onClearCacheClick(View view){
		//清理缓存
		if(!zf.dy(qd.sfdl, "s")){
			gj.ts("Failure NO 未登录 ！");
		}else{
			// Uses the same $wdgid.txt test as onCreate: a value of 1 gets the six-item server
			// menu, and anything else gets a confirm dialog for the local cache only.
			if((wj.cz("$wdgid.txt")?Integer.parseInt(wj.dqwb("$wdgid.txt")):0) == 1){
			DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;//设置全局主题风格
			// Menu positions 0 to 5 go straight to fwqql, so reordering these labels changes which
			// cleanup each item runs. The log label embeds rzdax as it is when the menu opens.
			BottomMenu.show(this, new String[] {"清理本地缓存", "缓存文件(Tmp)", "多语言缓存文件(Tmp/Lang)", "清理数据缓存(慎用)", "清理日志" + rzdax + "MB", "重构板块主题与评论数量(慎用)"}, new OnMenuItemClickListener() {
					@Override
					public void onClick(String text, int index) {
						fwqql(text, index);
					}
				}).setTitle("尊敬的管理员，您好");
			}else{
				// Only the 清理 button acts; the 取消 handler is empty.
				st.tc(null, "温馨提示", "是否清理应用缓存?", "清理", "取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface p1, int p2) {
							hcql();
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface p1, int p2) {
							
						}
					}).getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
			}
		}
	}
//========================================================================================== 
	private View.OnClickListener webBrowserClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onWebBrowserClick(v); 
		}
	};
	private void onWebBrowserClick(View view){
		AppHelperPlaceholder();
	}
	//在线客服网页
	public void AppHelperPlaceholder(){
		gj.tz("webllq");
	}
//========================================================================================== 
	private View.OnClickListener aboutUsClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onAboutUsClick(v); 
		}
	};
	private void onAboutUsClick(View view){
		//关于我们
		gj.tz("guanyuwomen");
	}
//========================================================================================== 
	private View.OnClickListener joinGroupClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onJoinGroupClick(v); 
		}
	};
	private void onJoinGroupClick(View view){
		//打开QQ群资料卡
		String qqgroup = "123456789";
		// Builds an mqqapi card URI with uin set to qqgroup.
		String url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" 
+ qqgroup + "&card_type=group&source=qrcode";
		try {
			// When no installed app handles the scheme, startActivity throws
			// ActivityNotFoundException and the 没有安装该软件 toast appears instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			gj.ts("没有安装该软件");
		}
	}
//========================================================================================== 
	private View.OnClickListener logoutClickListener=new View.OnClickListener() { 
		public void onClick(View v){ 
		onLogoutClick(v); 
		}
	};
	/**
	 * When sfdl is "s", passes "del cookie" to wl.hq and calls wj.sc on $user.txt and $pass.txt.
	 * It then sets qd.sfdl to "f", so every later "s" check fails, and finally calls gj.gb.
	 * Otherwise it only reapplies kjd("8").
	 */
	private void onLogoutClick(View view){
		//注销点击事件
		if(!zf.dy(qd.sfdl, "s")){
			st.xxbj(R.id.app_set_xxbjs).kjd("8");//未登录隐藏注销按钮
		}else{
			st.xxbj(R.id.app_set_xxbjs).kjd("0");

			wl.hq("del cookie");
			wj.sc("$user.txt");
			wj.sc("$pass.txt");
			qd.sfdl = "f";
			gj.gb();
		}
	}

//=====================================绑定组件点击事件===========================================================
	private void _$_viewAutomaticSettingEvent(){
		// The no-argument form binds against this activity with a null content view.
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity thiss,View contentView){

	 	// Each of the seven rows is looked up by id and given its listener. Because
	 	// __layoutIsLoaded is called at the end, that setup runs inside onCreate, right after
	 	// binding.
	 	LinearLayout layout=(LinearLayout)	 findViewById(thiss,contentView,R.id.app_set_xxbj3);
	 	LinearLayout layout1kf=(LinearLayout)	 findViewById(thiss,contentView,R.id.xxbj1kf);
	 	LinearLayout layout2=(LinearLayout)	 findViewById(thiss,contentView,R.id.app_set_xxbj5);
	 	LinearLayout layout5=(LinearLayout)	 findViewById(thiss,contentView,R.id.app_set_xxbj7);
	 	LinearLayout layout6=(LinearLayout)	 findViewById(thiss,contentView,R.id.app_set_xxbj9);
	 	LinearLayout layout7_=(LinearLayout)	 findViewById(thiss,contentView,R.id.app_set_xxbj11);
	 	LinearLayout layout7=(LinearLayout)	 findViewById(thiss,contentView,R.id.app_set_xxbjs);
		
		layout.setOnClickListener(editProfileClickListener);
		layout2.setOnClickListener(privacyPolicyClickListener);
		layout5.setOnClickListener(clearCacheClickListener);
		layout1kf.setOnClickListener(webBrowserClickListener);
		layout6.setOnClickListener(aboutUsClickListener);
		layout7_.setOnClickListener(joinGroupClickListener);
		layout7.setOnClickListener(logoutClickListener);
		__layoutIsLoaded(thiss, contentView);
	  }
	  
}
