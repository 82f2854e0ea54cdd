/*
 * Chat screen: onCreate reads uid, xxuser and xxtx through sj.hqtz, builds a list adapter from
 * liaotianlist, and calls lt to fill it. lt posts uid and start_li=0, wraps the reply as a
 * userlist object and adds one row per message, then refreshes and scrolls through gj.jmxc.
 * Sending posts the typed text and, on a success reply, calls lt again with the same adapter.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class liaotian extends iActivity
{
    /**
     * Static row buffers, rebuilt as fresh arrays for every message and handed to lbspq.j;
     * position i of lba pairs with position i of lbb, eight entries each in both branches.
     */
    public static int[] lba;
    public static Object[] lbb;
	public Object xxuser=null;
	public Object xxtx=null;
	public Object uid=null;
	/**
	 * Set per message: the image src when the content matches "<p><img src=", otherwise null, so
	 * one message's image never carries over to the next.
	 */
	public Object pnnr=null;
	public AlertDialog alertDialog;
	public static BottomSheetDialog lstc;
	public static View lsv; 
	public static iActivity aty1;
	public v7lb v7lb;
	public v7lb.UserAdapter lbspq;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liaotian);
        _$_viewAutomaticSettingEvent();
		
		int ztl = xt.pm().ztl;

		xt.pm().ztl("#00ffffff", 1);
	
		st.xdbj(R.id.xdbj3);

		uid = sj.hqtz("uid");
		xxuser = sj.hqtz("xxuser");
		xxtx = sj.hqtz("xxtx");
		wj.xrwb("$lkxxx.txt","0");
		st.wb(R.id.wb2).zf(xxuser);
		v7lb = st.v7lb(R.id.tag_unhandled_key_event_manager);
		lbspq = v7lb.v7lbspq(liaotianlist.class, R.layout.liaotianlist);
		lt(lbspq);
	}

	public void lt(final v7lb.UserAdapter adapter) {
		this.lbspq = adapter;
		String user_auth = wj.dqwb("$user.txt");
		String[] post={ "uid="+uid,
			"start_li=" + 0
		};
		final String url = "" + qd.url + "/Friend/get_old_chat.html/multipart/form-data";

		// The whole fetch runs in a Thread passed to gj.xc; any Throwable ends it silently, so
		// rows already passed to lbspq.j stay, but sx and the scroll are not run.
		gj.xc(new Thread() { public void run() {
					try {
						// The reply is wrapped so it parses as an object: a reply "[{...}]"
						// becomes "{"userlist":[{...}]" and gets its closing brace only after the
						// zf.th pass.
						String data = "{\"userlist\":" + wl.hq(url,
                            post, "utf-8", null, true);
						String data1 = zf.th(data, "\"}]\"}", "}]}");
						final String data_json = data1 + "}";

						zf.json json = zf.json(data_json);
						JSONObject json1 = null;
						JSONArray jarray = json.dxlb(json.json, "userlist");
						int length = json.cd(jarray);
						// Walks the array from the last entry to the first; for three entries the
						// indices are 2, 1, 0. An empty array adds no rows but still reaches the
						// refresh.
						for (int i = length; i > 0; i--) {
							json1 = json.dx(jarray, i - 1);

							final Object content = json.hq(json1, "content");
							json.hq(json1, "time");
							final Object uid2 = json.hq(json1, "uid2");
							final String contenta = zf.th(content, "\"", "");
							String 内容1 = zf.qc(contenta, "评论了你的回复 <a href=" + qd.url + "/?t/post/", ".html target=_blank>");
							String uurl = zf.qc(contenta, "" + qd.url + "/?t/", ".html");
							String tid = zf.qc(contenta, "" + qd.url + "/?t/post/", ".html");

							String 内容3 = zf.th(content, "#MP4-#", "<font color=#E77471>【视频】</font>");

							if (zf.cz(内容3,"<p><img src=")) {
								pnnr= zf.qc(内容3,"<p><img src=\"", "\">");
								内容3=zf.qc(内容3,null, "<p><img src=");
							}else {
								pnnr=null;
							}
							String conteht = "(html)" + 内容3;

							// When zf.dy matches uid with uid2, or uid2 with "0", the row uses
							// wb4, wb3 and tx2 with xxuser and xxtx; otherwise it uses wb2, wb1
							// and textinput_helper_text with the stored user text and "$user.png".
							if (zf.dy(uid, uid2) || zf.dy(uid2, "0")) {
								
								lba=new int[]{
									-888,
									-8,
									-10,
									-12,
									-2,
									R.id.wb4,R.id.wb3,R.id.tx2
								};
								lbb=new Object[]{
									pnnr,
									tid,
									内容1,
									uurl,
									"空",
									conteht,
									xxuser,xxtx
								};
								
								lbspq.j(lba, lbb);
							} else {
								
								

								lba = new int[]{
									-888,
									-8,
									-10,
									-12,
									-3,
									R.id.wb2,R.id.wb1,R.id.textinput_helper_text,
								};
								lbb = new Object[]{
									pnnr,
									tid,
									内容1,
									uurl,
									"空",
									conteht,user_auth,"$user.png"
								};
								lbspq.j(lba, lbb);
							}
						}
						gj.jmxc(new Runnable(){public void run(){
									lbspq.sx();
									int lastPosition = v7lb.lbxmzs();

									v7lb.st.smoothScrollToPosition(lastPosition);
								}});
					} catch (Throwable e) {} }});
	}


	private void onBackClick(View view) {
		gj.gb();
	}

	private void onSendClick(View view) {
		// This local uid is read from sj.hqtz again rather than taken from the field; the text
		// goes through zf.th with "\n" and "<br>" before being posted as content.
		String uid = sj.hqtz("uid");
		xt.ycxnjp();
		final String textStr=st.bjk(R.id.bjk1).zf();
		final String con = zf.th(textStr, "\n", "<br>");
		final   String[] post={"uid=" + uid, "content=" + con
		};
		final String url = "" + qd.url + "/Friend/send_chat.html/multipart/form-data";

		gj.xc(new Thread() { public void run() {

					final String data = wl.hq(url, post, "utf-8", null, true);
					zf.json json1 = zf.json(data);
					JSONObject txt = json1.json;
					gj.sc(txt);
					json1.hq(txt, "text");
					if (zf.cz(txt, "发送成功")) {
						// On a match with "发送成功", lbspq.sc runs first, then the input box is
						// emptied and lt reloads from start_li=0 into the same adapter.
						gj.jmxc(new Runnable(){public void run(){
									//刷新聊天
									lbspq.sc();
									st.bjk(R.id.bjk1).zf("");
									lt(lbspq);

								}});
					}else {
						gj.jmxc(new Runnable(){public void run(){
									gj.ts("消息发送失败咯");
								}});
					}
				} });

	}


	private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    
    
    public final liaotian lei = this;
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        onSendClick(view);
    }
    };
    
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        onBackClick(view);
    }
    };
    
    public final liaotian 类 = this;

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View xmlView) {
        
        ((ImageView) findViewById(context, xmlView, R.id.textinput_helper_text)).setOnClickListener(backClickListener);
        
        ((LinearLayout) findViewById(context, xmlView, R.id.xxbj2)).setOnClickListener(sendClickListener);
        
        __layoutIsLoaded(context, xmlView);
    }
}
