/*
 * Shows the huifuxiangqingliebiao2 layout and wires two row clicks. The huifuxiangqingliebiao_v
 * area opens a reply dialog. The textinput_helper_text image stores the row's wb1 text in
 * index.user before calling gj.tz("chakanziliao"). Replying requires qd.sfdl to equal "s". The
 * dialog holds an editor made by st.bjk(), and its confirm handler posts pid and the text to the
 * post_post page on a Thread given to gj.xc, then clears the editor after passing the JSON "info"
 * value to gj.ts.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.zf;

public class huifuxiangqingliebiao2 extends iActivity
{
	public final huifuxiangqingliebiao2 lei = this;
    public final huifuxiangqingliebiao2 类 = this;
	private View.OnClickListener replyClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View p1)
		{
			onReplyClick(p1);
		}
		
	};
	private View.OnClickListener userInfoClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View p1)
		{
			onUserInfoClick(p1);
		}
		
	};
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huifuxiangqingliebiao2);
		// The content view must be set before binding, because the binding looks both views up by
		// id.
		_$_viewAutomaticSettingEvent();
		
	}
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _act,View _view){
		((ImageView) findViewById(_act, _view,R.id.textinput_helper_text)).setOnClickListener(userInfoClickListener);
		((LinearLayout) findViewById(_act, _view,R.id.huifuxiangqingliebiao_v)).setOnClickListener(replyClickListener);
		__layoutIsLoaded(_act, _view);
	}
	private void onReplyClick(View p1)
	{
		sj.lb(p1);
		String pid = sj.hqtz("pid");
		String replyTo = st.wb(p1, R.id.wb1).zf();
		String str = st.wb(p1, R.id.wb3).zf();
		/*
		//开始回复
		//弹出回复弹窗
		*/
		Object sfdl = qd.sfdl;
		// Unless zf.dy finds qd.sfdl equal to "s", only the not-logged-in message is shown and no
		// dialog is built.
		if(!zf.dy(sfdl, "s")){
			gj.ts("Failure NO 未登录 ！");
		}else{
			bjk b = st.bjk();
			b.id();
			final AlertDialog dialog;
			dialog = st.tc(null, "回复给:" + replyTo, b, "回复", "取消", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface d, int e){
							// The text is sent as typed, with no name prefix and no newline
							// handling; an empty string is rejected with a prompt before any
							// Thread is built.
							String content = st.bjk(b).zf();
							String url = qd.url + "/?post/post_post.html";
							String[] post = {"pid=" + pid, "content=" + content};
							if(zf.dy(content, "")){
								//执行你的 UI 操作
								gj.ts("请输入回复内容");
							}else{
								//异步线程
								Thread postThread = new Thread(){
									public void run(){
										String html = wl.hq(url, post, "utf-8", null, true, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
										try
										{
											zf.json json = zf.json(html);
											final Object info = json.hq(json.json, "info");
											gj.jmxc(new Runnable(){
												@Override
												public void run(){
													//执行你的 UI 操作
													gj.ts(info);
													st.bjk(b).zf("");

												}
											});

										}
										catch (Throwable e)
										{gj.ts("请稍候在试");

										}
									}
								};
								gj.xc(postThread);

							}
						}
					}, new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface d, int e){
						}

					});
			// The editor is configured after st.tc has already received it: four 20dp values go
			// through wbj, and the "回复:" + str text goes through tszf.
			b.wbj("20dp", "20dp", "20dp", "20dp");
			b.tszf("回复:" + str);
			dialog.setCancelable(false);
		}
		
	}
	
	private void onUserInfoClick(View p1)
	{
		View itemView = sj.lb(p1).lbxmst();
		String userName = st.wb(itemView, R.id.wb1).zf();
		index.user = userName;
		/*
		//跳转
		*/
		gj.tz("chakanziliao");
	}
}
