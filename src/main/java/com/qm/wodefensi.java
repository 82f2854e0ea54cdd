/*
 * Builds a list from a server reply in the background. onCreate sets up views, passes xt.pm().ztl
 * to the xdbj1 view, and binds an adapter with xiaoxilist rows. It then starts a thread through
 * gj.xc that posts to qd.url + "/?s=Friend/friend_list" with wl.hq, parses the JSON reply and adds
 * one row for each entry whose state is 3. The list refresh is posted back with gj.jmxc.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class wodefensi extends iActivity
{
	/**
	 * Stays -1 until parsing starts; then it serves as the 1-based index given to dx, so for num 3
	 * the entries 1, 2 and 3 are read and bksl ends at 3.
	 */
	public int bksl=-1;
	public String xxts="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// 使用 XML 布局
		setContentView(R.layout.wodefensi);
		// 初始化所有 XML 定义的视图
		initViews();
		int statusBarHeight=xt.pm().ztl;
		xt.pm().ztl("#00000000",1);
		gj.sc(statusBarHeight);
		st.xdbj(R.id.xdbj1).wbjsb(statusBarHeight);
		final v7lb.UserAdapter findlist = st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(xiaoxilist.class,R.layout.xiaoxilist);
		
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					wj.dqwb("$user.txt");
					
					String[] params = new String[]{
						"user=",
					};
					String url=qd.url + "/?s=Friend/friend_list";
					String hq= wl.hq(url,params,"utf-8",null,true,"User-Agent=jmbbs||X-Requested-With=XML.HttpRequest",50000,50000,null);

					// A reply containing the marker text, or matching null under zf.dy, stops the
					// thread before any row is added; the posted Runnable does nothing.
					if (zf.cz(hq, "未登录") || zf.dy(hq,null))
					{
						gj.jmxc(new Runnable(){

								@Override
								public void run()
								{
								}
							});
						return;
					}
					try{zf.json hqJObject=zf.json(hq);
						JSONObject data=hqJObject.json;
						int num=hqJObject.cd(data);
						bksl = 0;
                        gj.sc(data);
						while (num > 0)
						{ 
							bksl++;
							num--;
							JSONObject hqJ=hqJObject.dx(data,bksl);
							Object state = hqJObject.hq(hqJ,"state");
							Object user=hqJObject.hq(hqJ,"user");
							Object ps=hqJObject.hq(hqJ,"ps");
							Object uid=hqJObject.hq(hqJ,"uid");
							Object avatar=hqJObject.hq(hqJObject.hq(hqJ,"avatar"),"a");
							String avat=qd.url + "/" + avatar;
							Object c=hqJObject.hq(hqJ,"c");
							hqJObject.hq(hqJ,"ol");
							// only entries with state 3 are listed
							if((zf.dy(state,"3"))||(zf.dy(state,3))){
								// ids and values pair by position; for example, user goes to wb2
								// and ps goes to wb3.
								int[] ids = {-1, R.id.wb5, -3, -2, R.id.wb2, R.id.wb3};
								Object[] values = {uid, xxts, c, avat, user, ps};
								findlist.j(ids, values);
																									}
						}
						gj.jmxc(new Runnable(){

								@Override
								public void run()
								{
									findlist.sx();
									st.xxbj(R.id.xxbj2).kjd("8");
								}
							});
					}
					catch (Throwable e)
					{
						// Any failure while parsing goes to gj.sc, and the refresh is never
						// posted.
						gj.sc(e);
						
					}
				}
				});
	}

	public final wodefensi lei = this;
	public final wodefensi 类 = this;

	private void initViews() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent) {


		__layoutIsLoaded(activity, parent);
	}


}
