/*
 * Handles two clicks on a reply-list row. The huifuxiangqingliebiao_v LinearLayout opens a dialog
 * that posts a reply under the pid from sj.hqtz. The textinput_helper_text ImageView stores the
 * row's wb1 text in index.user and then calls gj.tz with "chakanziliao". Both listener fields
 * route to private handlers, and the two-argument _$_viewAutomaticSettingEvent binds them before
 * calling __layoutIsLoaded.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf;

public class huifuxiangqingliebiao extends iActivity
{
	public final huifuxiangqingliebiao lei = this;
    public final huifuxiangqingliebiao 类 = this;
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
		//回复评论
		*/
		View tc_view;
		tc_view = View.inflate(tzxq.aty, R.layout.tc_str, null);
		AlertDialog tc = st.tc(null,
										 "回复给:" + replyTo, tc_view, "回复", "取消", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface p1, int p2)
					{
						String replyText = st.bjk(tc_view, R.id.bjk1).zf();
						replyText = zf.th(replyText, "\n", "<br>");
						// The sent content is the replyTo name in a red font tag followed by the
						// typed text after zf.th with "\n" and "<br>"; e.g. replyTo a and text hi
						// give <font color="#DC143C">回复［a］:</font>hi.
						String content = "<font color=\"#DC143C\">回复［" + replyTo + "］:</font>" + replyText;
						String url = qd.url + "/?post/post_post.html";
						String[] post = {"pid=" + pid, "content=" + content};
						//异步线程
						Thread postThread = new Thread(){
							public void run(){
								String html = wl.hq(url, post, "utf-8", null, true, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
								try
								{
									zf.json json = zf.json(html);
									// Only the "info" value of the JSON response goes to gj.ts,
									// and then bjk1 is emptied; any Throwable from parsing or the
									// lookup ends in the "请稍候在试" message instead.
									final Object info = json.hq(json.json, "info");
									gj.jmxc(new Runnable(){
										@Override
										public void run(){
											//执行你的 UI 操作
											gj.ts(info);

											st.bjk(R.id.bjk1).zf("");
											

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
				}, new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface $p1, int $p2)
					{
					}
				});
		// These calls run on tc after st.tc returns. getButton needs the buttons to exist, which
		// for an AlertDialog means it has already been created. The cancel listener is empty
		// because AlertDialog buttons dismiss the dialog on their own.
		st.bjk(tc_view, R.id.bjk1).tszf("回复:" + str);
		tc.setCancelable(false);
		tc.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
		tc.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff008bff"));
		tc.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#A2A2A2"));
		
	}
	
	private void onUserInfoClick(View p1)
	{
		View itemView = sj.lb(p1).lbxmst();
		String userName = st.wb(itemView, R.id.wb1).zf();
		// index.user is assigned before gj.tz, so the value is already in place when the call is
		// made.
		index.user = userName;
		/*
		//跳转
		*/
		gj.tz("chakanziliao");
	}
}
