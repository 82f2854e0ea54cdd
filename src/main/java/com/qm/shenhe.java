/*
 * Lists posts awaiting review in a RecyclerView and reloads them on pull-to-refresh. onCreate
 * builds the static adapter v7lbspq with shenhe_list as the row type, then calls shenhe().
 * shenhe() runs on a thread passed to gj.xc: it requests the daishen page, splits it into
 * segments, pulls a tid, an nf value and a title from each, and adds rows with j. Afterwards a
 * Runnable handed to gj.jmxc calls sx() and kg(false). The adapter is static because shenhe_list
 * rows call sc(position) and sx() on it after an audit or a delete.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class shenhe extends iActivity
{
	/**
	 * Shared with shenhe_list and null until onCreate here has run, so the row handlers there
	 * depend on this screen having been created first.
	 */
	public static v7lb.UserAdapter v7lbspq;
	public final shenhe lei = this;
	public final shenhe 类 = this;

	private SwipeRefreshLayout.OnRefreshListener refreshListener;
	private RecyclerView.OnItemTouchListener itemTouchListener;
	private View.OnClickListener clickListener;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenhe);		_$_viewAutomaticSettingEvent();
		int cl = xt.pm().ztl;
	st.xdbj(R.id.xdbj1).wbjsb(cl);
	xt.pm().ztl("#ffffff",1);
		
		v7lbspq = st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(shenhe_list.class, R.layout.shenhe_list);
		shenhe();
		
		
	}
	public void shenhe()
	{
		gj.xc(new Thread()
		{
			@Override
			public void run()
			{
				// kg(true) on xlsxkj1 pairs with the kg(false) in the Runnables posted once
				// parsing ends.
				st.xlsxkj(R.id.xlsxkj1).kg(true);
				final String url = qd.url + "/?post/daishen.html";
				// All request headers travel in one string of name=value pairs joined by ||.
				String html = wl.hq(url, null, "utf-8", null, true, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000,20000, null);

				// The markers matched below are written with no quote marks around attribute
				// values, so they depend on the html being in the form zf.th returns here.
				html = zf.th(html, "\"", "");
				
				// Any Throwable while parsing is swallowed. The Runnable that calls sx() and
				// kg(false) is inside this try, so the catch queues the same two calls.
				try {
				String nrr = zf.qc(html, "<span class=navbar-title>帖子审核</span>", null);
				
					for (String nr: zf.fg(nrr, "查看")) {
						// tid is taken with qd.url + "/?t/" as the start marker and ".html" as the
						// end. The title's start marker embeds that tid, so a wrong tid also loses
						// the title.
						String tid = zf.qc(nr, "<div class=cell-left><a href=" + qd.url + "/?t/", ".html");
						
		String title = zf.qc(nr, "<div class=cell-left><a href=" + qd.url + "/?t/" + tid + ".html>", "</a></div>");
		String nf = zf.qc(nr, qd.url + "/?f/", ".html>");
		
		// Keys -99 and -3 pair with tid and nf. shenhe_list reads those same keys back with
		// lbcfsj(-99) and lbcfsj(-3) as tid and fid, and the title goes to R.id.wb1.
		int[] ids = new int[]{-99,-3,R.id.wb1};
        String[] item = new String[]{tid,nf, title};
	
					// Segments whose title comes back as null or as the text "null" add no row.
					if(!zf.dy(title, null) && !zf.dy(title, "null")){
						v7lbspq.j(ids, item);
					}
					
					}
				gj.jmxc(new Runnable()
						{
							@Override
							public void run()
							{
								v7lbspq.sx();
								st.xlsxkj(R.id.xlsxkj1).kg(false);
							}});
					} catch (Throwable e) {
					gj.jmxc(new Runnable()
							{
								@Override
								public void run()
								{
									v7lbspq.sx();
									st.xlsxkj(R.id.xlsxkj1).kg(false);
								}});
				}

			}
		});
	}
	@Override
	public void onRestart()
	{
		super.onRestart();	
	}
	private void handleClick(View v)
	{
		// Tapping the textinput_helper_text image only calls gj.gb().
		gj.gb();
	}
	
	private boolean handleInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
	{
		
		// Returning false leaves every touch to the RecyclerView's own handling.
		return false;
	}

	
	private void handleTouchEvent(RecyclerView recyclerView, MotionEvent event)
	{
	}

	
	private void handleRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
	{
	}

	
	private void handleRefresh()
	{
		// sc() runs before shenhe() starts the new fetch, so it acts on the adapter before any
		// rows from that fetch are added with j.
		v7lbspq.sc();
		shenhe();
	}

	

	       private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		clickListener = new View.OnClickListener(){
 
			@Override 
			public void onClick(View clicked) {
				handleClick(clicked);
			}
			
		};
		itemTouchListener = new RecyclerView.OnItemTouchListener(){
			@Override 
			public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
				return handleInterceptTouchEvent(recyclerView,event);
			}
			public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
				handleTouchEvent(recyclerView,event);
			}
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
				handleRequestDisallowInterceptTouchEvent(disallowIntercept);
			}
		};
		refreshListener = new SwipeRefreshLayout.OnRefreshListener(){
			@Override 
			public void onRefresh() {
				handleRefresh();
			}
		};
		final ImageView sx = (ImageView) findViewById(activity, view, R.id.textinput_helper_text);
				sx.setOnClickListener(clickListener);
				final RecyclerView 贴子列表 = (RecyclerView) findViewById(activity, view, R.id.tag_unhandled_key_event_manager);
				贴子列表.addOnItemTouchListener(itemTouchListener);
				final SwipeRefreshLayout xlsxkj = (SwipeRefreshLayout) findViewById(activity, view, R.id.xlsxkj1);
				xlsxkj.setOnRefreshListener(refreshListener);
				__layoutIsLoaded(activity, view);
    
    }
}
