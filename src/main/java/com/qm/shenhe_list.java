/*
 * Row view for the review list built by shenhe; each row holds a tid under key -99 and a forum id
 * under -3. Tapping the row stores a thread address in index.url and opens shen. The audit and
 * delete images each ask for confirmation through st.tc. On a thread passed to gj.xc they send the
 * tid to a qd.url endpoint and read error and info from the JSON reply. A Runnable passed to
 * gj.jmxc then removes the row from the shared shenhe.v7lbspq adapter when error equals true.
 */
package com.qm;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class shenhe_list extends iActivity
{
	public final shenhe_list lei = this;
	public final shenhe_list 类 = this;

	private View.OnClickListener itemClickListener = new View.OnClickListener(){
@Override
public void onClick(View view) {
	 handleItemClick(view);
}};
	private View.OnClickListener deleteClickListener = new View.OnClickListener(){
@Override
	public void onClick(View view) {
	 handleDeleteClick(view);
	}};
	private View.OnClickListener auditClickListener = new View.OnClickListener(){
@Override
public void onClick(View view) {
	 handleAuditClick(view);
}};
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenhe_list);		_$_viewAutomaticSettingEvent();
	}
	private void handleAuditClick(View v)
	{
		final sj.lb lb = sj.lb(v);
				// The position is captured when the image is tapped, before the dialog, so
				// sc(position) later acts on that captured index.
				final int position = lb.lbcfwz();
				
				lb.lbxmst();
				final Object tid = lb.lbcfsj(-99);
				final Object fid = lb.lbcfsj(-3);
				final String url = qd.url + "/?s=post/shenhe";
				// String concatenation turns a missing tid or fid into the text null, for example
				// tid=null, rather than failing here.
				final String[] post = new String[]{"tid=" + tid, "fid=" + fid};
				st.tc(null, "审核操作提示", "是否确认当前操作?", "确定", "取消", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							gj.xc(new Thread(){
									@Override
									public void run(){
										// Any Throwable from the request or the parsing reaches
										// the empty catch below, and no message is shown.
										try {
											String jg = wl.hq(url, post, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000,20000, null);
											zf.json Mjson = zf.json(jg);
											JSONObject json = Mjson.json;
											final Object error = Mjson.hq(json, "error");
											final Object 审核提示 = Mjson.hq(json, "info");
											gj.jmxc(new Runnable(){
													@Override
													public void run(){
														// Only an error value equal to true removes the row
														// and shows info. Any other value, including a
														// missing one, shows the fixed failure text.
														if(zf.dy(error, true)){
															shenhe.v7lbspq.sc(position);
															shenhe.v7lbspq.sx();
															gj.ts(审核提示);
														}else {
															gj.ts("审核失败，请稍候再试");
														}
													}});
									
										} catch (Throwable e) {}
									}});
						}
					},new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
	}
	/**
	 * Any response that parses without throwing shows its info text; the row is removed only when
	 * its error value compares equal to true, as on the audit path.
	 */
	private void handleDeleteClick(final View v)
	{
		final sj.lb lb = sj.lb(v);
				final int position = lb.lbcfwz();
				
				lb.lbxmst();
				final Object tid = lb.lbcfsj(-99);
				lb.lbcfsj(-3);
				st.tc(null, "删除操作提示", "是否确认当前操作?", "确定", "取消", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							gj.xc(new Thread(){
									@Override
									public void run(){
										try {
											final String url= qd.url + "/?s=thread/del";
											// The delete endpoint takes only id, built from the
											// tid read under key -99.
											final String[] post = new String[]{"id=" + tid};
											String jg = wl.hq(url, post, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000,20000, null);
											zf.json Mjson = zf.json(jg);
											JSONObject json = Mjson.json;
											final Object 审核提示 = Mjson.hq(json, "info");
											final Object error = Mjson.hq(json, "error");
											
											gj.jmxc(new Runnable(){
													@Override
													public void run(){
														if(zf.dy(error, true)){
															shenhe.v7lbspq.sc(position);
															shenhe.v7lbspq.sx();
														}
														gj.ts(审核提示);
													}});
									} catch (Throwable e) {
											
										}
									}});
						}
					},new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
	}

	private void handleItemClick(final View v)
	{
		final sj.lb lb = sj.lb(v);
				
				lb.lbxmst();
				Object tidstr = lb.lbcfsj(-99);
				 // index.url is assigned before the null check, so it changes even when tidstr is
				 // null and then ends in /?t/null.html.
				 index.url = qd.url + "/?t/" + tidstr + ".html";
				 if (!zf.dy(tidstr, null)) {
					 // shen reads index.url when it loads, so the assignment above must come
					 // before gj.tz.
					 gj.tz("shen");
					 
				 } else {
					 gj.ts("获取tid失败，刷新试试");
					 
				 }
	}

	

	
	       private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		final ImageView 审核 = (ImageView) findViewById(activity, view, R.id.textinput_helper_text);
				审核.setOnClickListener(auditClickListener);
				final ImageView 删除 = (ImageView) findViewById(activity, view, R.id.tx2);
				删除.setOnClickListener(deleteClickListener);
				final RelativeLayout xdbj1 = (RelativeLayout) findViewById(activity, view, R.id.xdbj1);
				// The whole row container takes itemClickListener, while the two images keep their
				// own listeners.
				xdbj1.setOnClickListener(itemClickListener);
				__layoutIsLoaded(activity, view);
    
    }
}
