/*
 * Shows a single thread page in the llq1 WebView, with the same element stripping and callback
 * routing as the task page screen. The address is not built here: set loads index.url, which
 * shenhe_list assigns just before it opens this screen with gj.tz("shen"). onCreate inflates the
 * layout, attaches the WebView clients and the xxbj1 listener, and calls the xt.pm().ztl methods.
 * It then calls set, which stores the HYBBS_HEX cookie for qd.url and passes gj.jmxc a Runnable
 * that calls zrwz.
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

public class shen extends iActivity
{
	public final shen lei = this;
	public final shen 类 = this;

	private View.OnClickListener clickListener= new View.OnClickListener() 
	{
@Override
public void onClick(View view)
		{
			handleClick(view);
		}};
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shen);		_$_viewAutomaticSettingEvent();
	
		// cl is read before ztl(true) runs, so wbjsb gets the earlier value of the field.
		int cl = xt.pm().ztl;
	xt.pm().ztl(true);
	xt.pm().ztl("#ffffff",1);
							final i.runlibrary.app.v.llq wv = st.llq(R.id.llq1);
			wv.csh();
			wv.wbjsb(cl);
		
		set(st.llq(R.id.llq1));
		
		}
	
	public void set(final i.runlibrary.app.v.llq jw)
	{
	
String he= String.valueOf(qd.url);
	String hyhe = wl.hq(String.valueOf(qd.url));
	cookie.set(he, "HYBBS_HEX=" + zf.qc(hyhe, "HYBBS_HEX=", null));
	cookie.get(he);
	wj.dqwb("$user.txt");
		
		gj.jmxc(new Runnable(){
			@Override
			public void run()
			{
				// index.url is read when the Runnable runs, not when set is called, so whatever
				// value is stored at that moment is what gets loaded.
				jw.zrwz(index.url);
			}});
			
	
	}
	
	private boolean handleShouldOverrideUrlLoading(final WebView jw,final String 网址)
	{
		
	// false means the WebView follows links within this view itself.
	return false;
	}

	
	private void handlePageFinished(final WebView jw,final String 网址)
	{
			// Every call is a separate javascript: URL. A missing class makes only its own
			// [0].remove() fail, and hideBottom() still runs last.
			jw.loadUrl("javascript:document.getElementsByClassName('tabbar-icon')[0].remove();");
		jw.loadUrl("javascript:document.getElementsByClassName('icon-fanhui')[0].remove();");
		jw.loadUrl("javascript:document.getElementsByClassName('tabbar-txt')[0].remove();");
		jw.loadUrl("javascript:document.getElementsByClassName('tabbar-item')[0].remove();");
		jw.loadUrl("javascript:document.getElementsByClassName('navbar-title')[0].remove();");
		jw.loadUrl("javascript:document.getElementsByClassName('navbar-center')[0].remove();");
		jw.loadUrl("javascript:hideBottom();");	
	}

	

	private void handleReceivedSslError(final WebView jw,final SslErrorHandler t,final SslError s)
	{
	// Refuse pages whose certificate cannot be verified
	t.cancel();
	}

	
	private void handleProgressChanged(final WebView jw,final int tm)
	{
	// Only a progress value of exactly 100 reaches kjd; intermediate values change nothing.
	if (tm == 100)
		st.xxbj(R.id.xxbj2).kjd("gone");
		}
	
	private void handleClick(View v)
	{
	}
	
	private WebChromeClient chromeClient = new WebChromeClient() 
	{
		public void onProgressChanged(WebView view, int newProgress)
		{
			shen.this.handleProgressChanged(view,newProgress);
		}
	};
	private WebViewClient webViewClient = new WebViewClient() 
	{
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			return shen.this.handleShouldOverrideUrlLoading(view,url);
		}
		public void onPageFinished(WebView view, String url)
		{
			shen.this.handlePageFinished(view,url);
		}
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			shen.this.handleReceivedSslError(view,handler,error);
		}
	};

	
	       private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		try {
                // Exceptions from csh() are dropped so the clients below are still attached.
                st.llq(R.id.llq1).csh();
		} catch (Exception e) {}
		final WebView llq1 = (WebView) findViewById(activity, view, R.id.llq1);
				llq1.setWebViewClient(webViewClient);
				llq1.setWebChromeClient(chromeClient);
				final LinearLayout xxbj1 = (LinearLayout) findViewById(activity, view, R.id.xxbj1);
				xxbj1.setOnClickListener(clickListener);
				__layoutIsLoaded(activity, view);
    
    }
}
