/*
 * Shows a per-user log page from the site's base URL in a WebView. onCreate binds the WebView
 * clients and the click listener. set then copies the HYBBS_HEX session value into the WebView's
 * cookie store and loads the page built from the stored user value. After loading, injected
 * scripts strip parts of the site's navigation, progress 100 hides the loading overlay, and any
 * SSL error cancels the load.
 */
package com.qm;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import i.app.iActivity;

public class jifenrizhi extends iActivity {
	
	private View.OnClickListener clickListener=new View.OnClickListener(){
		@Override
		public void onClick(View p1)
		{
			handleClick(p1);
		}
	};
	
	private WebChromeClient webChromeClient=new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView p1, int p2)
		{
            handleProgressChanged(p1,p2);
		}
	};
	
	private WebViewClient webViewClient=new WebViewClient(){
		@Override
		public boolean shouldOverrideUrlLoading(WebView p1, String p2)
		{
			return handleOverrideUrl(p1,p2);
		}
		@Override
		public void onPageFinished(WebView p1, String p2)
		{
		    handlePageFinished(p1,p2);
		}
		@Override
		public void onReceivedSslError(WebView p1, SslErrorHandler p2, SslError p3)
		{
			handleSslError(p1,p2,p3);
		}
	};
	
	public final jifenrizhi lei=this;
	public final jifenrizhi 类=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifenrizhi);
		bindViews();
		// The current ztl value is read before the next two calls and is later passed to
		// llq1.wbjsb.
		int ztbian=xt.pm().ztl;
		xt.pm().ztl(true);
		xt.pm().ztl("#ffffff",1);
		i.runlibrary.app.v.llq llq1=st.llq(R.id.llq1);
		llq1.csh();
		llq1.wbjsb(ztbian);
		set(st.llq(R.id.llq1));

	}
	public void set(final i.runlibrary.app.v.llq wb){
		String url=String.valueOf(qd.url);
		String cookies=wl.hq(String.valueOf(qd.url));
		// Carry the site's session cookie over to the web view
		cookie.set(url,"HYBBS_HEX="+zf.qc(cookies,"HYBBS_HEX=",null));
		cookie.get(url);
		final String u=wj.dqwb("$user.txt");
		// The load is queued only after the cookie is set above, so the first request for the user
		// page can carry it.
		gj.jmxc(new Runnable(){
				@Override
				public void run(){
					wb.zrwz(qd.url+"/?u/"+u+"/log.html");
				}
			});
	}
	/**
	 * Returning false lets the WebView load every link itself.
	 */
	private boolean handleOverrideUrl(WebView p1, String p2)
	{return false;}

	// Strip the site's own navigation elements from the loaded page
	private void handlePageFinished(WebView p1, String p2)
	{
		// Each script removes only the first element with its class. Each runs as a separate
		// loadUrl, so a missing class makes only that one script fail.
		p1.loadUrl("javascript:document.getElementsByClassName('tabbar-icon')[0].remove();");
		p1.loadUrl("javascript:document.getElementsByClassName('icon-fanhui')[0].remove();");
		p1.loadUrl("javascript:document.getElementsByClassName('tabbar-txt')[0].remove();");
		p1.loadUrl("javascript:document.getElementsByClassName('tabbar-item')[0].remove();");
		p1.loadUrl("javascript:document.getElementsByClassName('navbar-title')[0].remove();");
		p1.loadUrl("javascript:document.getElementsByClassName('navbar-center')[0].remove();");
		p1.loadUrl("javascript:hideBottom();");
	}

	private void handleSslError(WebView p1, SslErrorHandler p2, SslError p3)
	{
		// Cancelling on any certificate error stops the page instead of continuing over an
		// unverified connection.
		p2.cancel();
	}

	private void handleProgressChanged(WebView p1, int p2)
	{
		// Only full progress hides the overlay; values below 100 leave it shown.
		if(p2 == 100) { 
			st.xxbj(R.id.xxbj2).kjd("gone");
		}
	}

	private void handleClick(View p1)
	{}
	
	private void bindViews(){_$_viewAutomaticSettingEvent(lei,null);}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context,View parentView){
		try {
			// Any exception from this early setup is swallowed so the listener binding below still
			// runs.
			st.llq(R.id.llq1).csh();
		}catch (Exception e){}
		WebView llq1=(WebView)findViewById(context,parentView,R.id.llq1);
		llq1.setWebViewClient(webViewClient);
		llq1.setWebChromeClient(webChromeClient);
		LinearLayout xxbj1=(LinearLayout)findViewById(context,parentView,R.id.xxbj1);
		xxbj1.setOnClickListener(clickListener);
		__layoutIsLoaded(context,parentView);
	}

	}
