/*
 * Opens a screen with one web view that shows /?u/<user>/tixian.html under qd.url. onCreate sets
 * the layout, wires the web view's clients and the xxbj1 click listener, and adjusts xt.pm(). It
 * then calls set, which writes the HYBBS_HEX cookie value back onto qd.url and hands the page load
 * to gj.jmxc. After each page finishes loading, fixed scripts remove navigation elements from it.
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
import i.runlibrary.app.v.llq;

public class tixian extends iActivity {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View p1) {
            handleClick( p1);
        }
    };

    private WebChromeClient chromeClient=new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            handleProgressChanged( view,  newProgress);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.tixian);
		_$_viewAutomaticSettingEvent();
		// ztl is read before the two calls that change it, so llq1.wbjsb receives the earlier
		// value.
		int ztl = xt.pm().ztl;
		xt.pm().ztl(true);
		xt.pm().ztl("#ffffff", 1);
        llq llq1 = st.llq(R.id.llq1);
        llq1.csh();
        llq1.wbjsb(ztl);
		set(st.llq(R.id.llq1));
	}

    public final tixian lei = this;
    public void set(final llq ll){
        String cookies = wl.hq(qd.url);
        String url = qd.url;
        // Takes the text after "HYBBS_HEX=" from the cookie string of qd.url and stores it back
        // for the same url as a single name=value pair.
        String hex=zf.qc(cookies,"HYBBS_HEX=",null);
        cookie.set(url,"HYBBS_HEX="+hex);
        cookie.get(url);

        final String user = wj.dqwb("$user.txt");
        gj.jmxc(new Runnable(){
                @Override
                public void run()
                {
                    // With user 7 the page loaded is qd.url followed by "/?u/7/tixian.html".
                    ll.zrwz(qd.url+"/?u/"+user+"/tixian.html");
                }
            }
        );

    }

    public final tixian 类 = this;

    private boolean handleShouldOverrideUrlLoading(WebView view , String url) {
        // Returning false lets the WebView load every link itself.
        return false;
    }

    private void handlePageFinished(WebView view, String url) {
        // Each script runs as its own javascript: URL, so if a class has no element only that
        // removal fails and the later ones still run. hideBottom must come from the loaded page.
        view.loadUrl("javascript:document.getElementsByClassName('tabbar-icon')[0].remove();");
        view.loadUrl("javascript:document.getElementsByClassName('icon-fanhui')[0].remove();");
        view.loadUrl("javascript:document.getElementsByClassName('tabbar-txt')[0].remove();");
        view.loadUrl("javascript:document.getElementsByClassName('tabbar-item')[0].remove();");
        view.loadUrl("javascript:document.getElementsByClassName('navbar-title')[0].remove();");
        view.loadUrl("javascript:document.getElementsByClassName('navbar-center')[0].remove();");
        view.loadUrl("javascript:hideBottom();");
	}

    private void handleReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { 
		// cancel() stops the load on any certificate error instead of proceeding.
		handler.cancel();
	}

    private void handleProgressChanged(WebView view, int progress) {
        // hide the loading overlay once the page is fully loaded
        if(progress==100){
            st.xxbj(R.id.xxbj2).kjd("gone");
        }
	}

    /**
     * Empty, so taps on xxbj1 have no effect.
     */
    private void handleClick (View view){
	}

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View view)
    {
        // Exceptions from csh() are dropped here so the wiring below still runs; onCreate calls
        // csh() again on llq1.
        try{
            llq v = st.llq(R.id.llq1);
            v.csh();
        }catch(Exception ex){

        }
        WebView llq1 = (WebView)findViewById(activity,view,R.id.llq1);
        // webViewClient is declared further down, but as an instance field it is set at
        // construction, before onCreate runs, so it is not null here.
        llq1.setWebViewClient(webViewClient);
        llq1.setWebChromeClient(chromeClient);
        LinearLayout xxbj1 = (LinearLayout)findViewById(activity,view,R.id.xxbj1);
        xxbj1.setOnClickListener(clickListener);
        __layoutIsLoaded(activity,view);
    }

    private WebViewClient webViewClient= new WebViewClient(){
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleShouldOverrideUrlLoading( view, url);
        }

        public void onPageFinished(WebView view, String url) {
            handlePageFinished( view,  url);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handleReceivedSslError( view,  handler,  error);
        }

    };
}
