/*
 * Shows a web page in the llqrw WebView and strips parts of it after each load. onCreate inflates
 * the layout and then wires the WebView clients and the xxbj1 listener through
 * _$_viewAutomaticSettingEvent. It then calls set, which stores a HYBBS_HEX cookie for qd.url and
 * passes gj.jmxc a Runnable that calls zrwz with qd.url plus "/?plugins/task.html". The two client
 * fields forward each WebView callback to a private handle method, so page-finished, progress and
 * certificate-error behaviour all live in those handlers.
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

public class rwu extends iActivity
{
	public final rwu lei = this;
	public final rwu 类 = this;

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
		// _$_viewAutomaticSettingEvent looks views up by id, so it has to come after
		// setContentView, which supplies them.
		setContentView(R.layout.rwu);		_$_viewAutomaticSettingEvent();
	
		// The ztl field is read before ztl(true) runs, so wbjsb receives the value from before
		// that call.
		int ztl = xt.pm().ztl;
	xt.pm().ztl(true);
	st.llq(R.id.llqrw).wbjsb(ztl);
	xt.pm().ztl("#ffffff",1);
							
		
		final i.runlibrary.app.v.llq wv = st.llq(R.id.llqrw);
		set(wv);
		}
	
	public void set(final i.runlibrary.app.v.llq browserView)
	{
	
String url= String.valueOf(qd.url);
	String cookies = wl.hq(String.valueOf(qd.url));
	// The stored cookie is the text "HYBBS_HEX=" followed by what zf.qc returns for wl.hq's
	// result, using that same marker and a null end.
	cookie.set(url, "HYBBS_HEX=" + zf.qc(cookies, "HYBBS_HEX=", null));
	cookie.get(url);
	
		gj.jmxc(new Runnable(){
			@Override
			public void run()
			{
				browserView.zrwz(qd.url+"/?plugins/task.html");
			}});
			
	
	}
	
	private boolean handleShouldOverrideUrlLoading(final WebView view,final String 网址)
	{
		
	// Returning false lets the WebView load every navigation itself instead of handing it back to
	// the app.
	return false;
	}

	
	private void handlePageFinished(final WebView view,final String 网址)
	{
			// Each statement runs as its own javascript: URL and removes only the first element
			// with that class. If a class matches nothing, [0] is undefined and only that one
			// removal fails, while the rest and hideBottom() still run.
			view.loadUrl("javascript:document.getElementsByClassName('tabbar-icon')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('icon-fanhui')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('tabbar-txt')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('tabbar-item')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('navbar-title')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('navbar-center')[0].remove();");
		view.loadUrl("javascript:hideBottom();");	
	}

	

	private void handleReceivedSslError(final WebView view,final SslErrorHandler handler,final SslError error)
	{
	// Refuse pages whose certificate cannot be verified
	handler.cancel();
	}

	
	private void handleProgressChanged(final WebView view,final int progress)
	{
	// Only a progress of exactly 100 reaches kjd, so xxbj2 is left as it is while the page is
	// still loading.
	if (progress == 100)
		st.xxbj(R.id.xxbj2).kjd("gone");
		}
	
	private void handleClick(View v)
	{
	}
	
	private WebChromeClient chromeClient = new WebChromeClient() 
	{
		public void onProgressChanged(WebView view, int newProgress)
		{
			rwu.this.handleProgressChanged(view,newProgress);
		}
	};
	private WebViewClient webViewClient = new WebViewClient() 
	{
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			return rwu.this.handleShouldOverrideUrlLoading(view,url);
		}
		public void onPageFinished(WebView view, String url)
		{
			rwu.this.handlePageFinished(view,url);
		}
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			rwu.this.handleReceivedSslError(view,handler,error);
		}
	};

	
	       private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		try {
                // Any Exception from csh() is discarded so that the clients and listener below are
                // still attached.
                st.llq(R.id.llqrw).csh();
		} catch (Exception e) {}
		final WebView llqrw = (WebView) findViewById(activity, view, R.id.llqrw);
				llqrw.setWebViewClient(webViewClient);
				llqrw.setWebChromeClient(chromeClient);
				final LinearLayout xxbj1 = (LinearLayout) findViewById(activity, view, R.id.xxbj1);
				xxbj1.setOnClickListener(clickListener);
				__layoutIsLoaded(activity, view);
    
    }
}
