/*
 * Web screen that loads a report page from qd.url inside the llq1 browser view. onCreate binds the
 * WebView clients first, then makes the status-bar calls and runs set. set passes the site's page
 * and "HYBBS_HEX=" to zf.qc, stores "HYBBS_HEX=" plus that result as a cookie for qd.url, and
 * queues the page load. When each page finishes, injected scripts remove page elements; at
 * progress 100, "gone" is passed for xxbj2.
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

public class jubaogl extends iActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jubaogl);
        _$_viewAutomaticSettingEvent();
		// The value is read before the ztl calls below and later passed to llq1.wbjsb.
		int statusBarHeight = xt.pm().ztl;
		xt.pm().ztl(true);
		xt.pm().ztl("#ffffff", 1);

		i.runlibrary.app.v.llq llq1 = st.llq(R.id.llq1);
		llq1.csh();
		llq1.wbjsb(statusBarHeight);

		// localweb is looked up with the same id, llq1, as the view set up just above.
		final i.runlibrary.app.v.llq localweb = st.llq(R.id.llq1);
		set(localweb);
    }

	public void set(final i.runlibrary.app.v.llq localweb) {
		String taheaders = "" + qd.url;
		String html = wl.hq("" + qd.url);
		String hyhex = zf.qc(html, "HYBBS_HEX=", null);
		cookie.set(taheaders, "HYBBS_HEX=" + hyhex);
		cookie.get(taheaders);
		wj.dqwb("$user.txt");

		// The load goes through gj.jmxc; the URL is qd.url followed by "/?plugins/jubao.html".
		gj.jmxc(new Runnable(){public void run() {
					localweb.zrwz(""+
									 qd.url +
									 "/?plugins/jubao.html");
				}});
	}

	/**
	 * Returning false for every URL lets the WebView load each link itself instead of the app
	 * taking it over.
	 */
	private boolean shouldOverrideUrl
(WebView view, String url) {
		return false;
	}

	/**
	 * Runs after every finished page. Each script is its own javascript: load, so one that finds
	 * no element of its class does not stop the ones after it; hideBottom is called last.
	 */
	private void onPageLoaded(WebView view, String url) {
		view.loadUrl("javascript:document.getElementsByClassName('tabbar-icon')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('icon-fanhui')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('tabbar-txt')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('tabbar-item')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('navbar-title')[0].remove();");
		view.loadUrl("javascript:document.getElementsByClassName('navbar-center')[0].remove();");
		view.loadUrl("javascript:hideBottom();");
	}

	/**
	 * Cancelling the handler means a page with a certificate error is not loaded.
	 */
	private void onSslError
(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	private void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			st.xxbj(R.id.xxbj2).kjd("gone");
		}
	}

	private void onBackClick(View view) {
	}

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }


    public final jubaogl lei = this;
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            jubaogl.this.onProgressChanged(webView, newProgress);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return jubaogl.this.shouldOverrideUrl(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            jubaogl.this.onPageLoaded(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            jubaogl.this.onSslError(webView, handler, error);
        }
    };

    public final jubaogl 类 = this;

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View xmlView) {
        WebView webView;

        // Any exception from csh is dropped so the client and listener binding below still runs;
        // onCreate calls csh again afterwards.
        try {
            st.llq(R.id.llq1).csh();
        } catch (Exception e) {
            // Ignore
        }

        webView = (WebView) findViewById(context, xmlView, R.id.llq1);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        ((LinearLayout) findViewById(context, xmlView, R.id.xxbj1)).setOnClickListener(backClickListener);

        __layoutIsLoaded(context, xmlView);

    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick(view);
        }

    };

}
