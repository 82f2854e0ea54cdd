/*
 * Lists forum sections. onCreate sets up a list on the tag_unhandled_key_event_manager id, then a
 * worker thread fetches qd.url + "/?f.html", strips double quotes, cuts out the forum_nav block
 * and splits it on "</a>". Each piece gives a link, image, title and post count for the adapter,
 * and gj.jmxc then runs the refresh.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class fatiebankuaixuanze extends iActivity{
	
	/**
	 * Counts every piece split from the page, including those with no title that are not added; it
	 * is reset to 0 each time the thread starts.
	 */
	public int bkslxh=0;
	public final fatiebankuaixuanze lei=this;
	public final fatiebankuaixuanze 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fatiebankuaixuanze);
		// 查找页面上控件然后设置监听事件
		_$_viewAutomaticSettingEvent();
		
		// This value is read before the ztl("#ffffffff", 1) call, and that earlier value is what
		// wbjsb receives.
		final int ztl = xt.pm().ztl;
		
		xt.pm().ztl("#ffffffff", 1);
		
		st.v7lb(R.id.tag_unhandled_key_event_manager).wbjsb(ztl);
		final v7lb.UserAdapter lbspq=st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(bankuaixuanzelist.class, R.layout.bankuaixuanzelist);
		
		gj.xc(new Thread(new Runnable() { public void run() {  
					bkslxh=0;
					try{
						String url=qd.url+"/?f.html";
						final String html=wl.hq(url, null, "utf-8", null, true);
						// Quotes are removed first so that markers such as <a href= and <h1
						// style=color:> match the attributes without their quotes.
						String str=zf.th(html,"\"","");
						
						str=zf.qc(str,"<div class=forum_nav>","<footer class=m-tabbar tabbar-fixed>");
						for(final String ls1:zf.fg(str,"</a>")){
							bkslxh+=1;
							String bankuaiTitle=zf.qc(ls1,"<h1 style=color:>","</h1>");
							String bankuaiHref=zf.qc(ls1,"<a href="," data-");
							String bankuaiPic=zf.qc(ls1,"<img src="," onerror=this.src");
							String bankuaiData=zf.qc(ls1,"<span>帖子:","</span>");
							
							if(!zf.dy(bankuaiTitle,null)){
								lbspq.j(new int[]{-1, R.id.textinput_helper_text, R.id.wb1, R.id.wb2}, new String[]{bankuaiHref, bankuaiPic, bankuaiTitle, "帖子:" + bankuaiData});
							}
						}
						gj.jmxc(new Runnable() { public void run() {
									st.xdbj(R.id.zdv3).kjd("8");
									
									lbspq.sx();
								}
							});
					}catch(Throwable e){
						gj.sc(e);
					}
				}}));
	}
	
	private void _$_viewAutomaticSettingEvent(){
		this._$_viewAutomaticSettingEvent(this,null);
	}
	@Override public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		
		__layoutIsLoaded(activity,root);
	}
}
