/*
 * Shows url + "/?plugins/sign.html" in a WebView after handing a HYBBS_HEX cookie for url to
 * cookie.set. onCreate first runs the view setup, which installs the WebView clients. It then
 * styles the screen and calls set, which builds the cookie string and schedules the page load
 * through gj.jmxc.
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

public class qiandao extends iActivity {

	public final qiandao lei = this;
	public final qiandao 类 = this;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.qiandao);
		
		// The clients have to be installed before set schedules the load, so this call comes ahead
		// of set.
		_$_viewAutomaticSettingEvent();
		
int zt = xt.pm().ztl;xt.pm().ztl(true);xt.pm().ztl("#ffffff",1);

llq llq = st.llq(R.id.llq1);

		llq.csh();
		
llq.wbjsb(zt);
		
set(st.llq(R.id.llq1));
	}
	
	public void set(final  i.runlibrary.app.v.llq llq) {
		final String url = String.valueOf(qd.url);
		String cookies = wl.hq(String.valueOf(qd.url));
		// The result of zf.qc on the string returned for url is prefixed with "HYBBS_HEX=",
		// forming the single pair passed to cookie.set.
		String cookieStr = "HYBBS_HEX=" + zf.qc(cookies, "HYBBS_HEX=", null);

		cookie.set(url, cookieStr);

		cookie.get(url);
		gj.sc(cookieStr);
		gj.jmxc(new Runnable(){
				@Override
				public void run() {
					
					
					// The load is queued only after cookie.set has run for the same url.
					llq.zrwz(qd.url+"/?plugins/sign.html");
					
				}
			});
		
	}
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(final  Activity parent,final View view){
		// Any exception from this early csh call is ignored so that the client setup below still
		// runs.
		try{ st.llq(R.id.llq1).csh(); }catch(Exception e){}
		WebView webView = (WebView) findViewById(parent,view,R.id.llq1);//创建WebViewClient对象
		WebViewClient mWebViewClient = new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				// Returning false keeps every link loading inside this WebView rather than handing
				// it to another app.
				return false;
			}
			@Override
			public void onPageFinished(WebView view, final String url) {
				// 移除页面自带的导航栏和底栏
view.loadUrl("javascript:document.getElementsByClassName('tabbar-icon')[0].remove();");
view.loadUrl("javascript:document.getElementsByClassName('icon-fanhui')[0].remove();");
view.loadUrl("javascript:document.getElementsByClassName('tabbar-txt')[0].remove();");
view.loadUrl("javascript:document.getElementsByClassName('tabbar-item')[0].remove();");
view.loadUrl("javascript:document.getElementsByClassName('navbar-title')[0].remove();");
view.loadUrl("javascript:document.getElementsByClassName('navbar-center')[0].remove();");
// Each script runs in its own loadUrl call. If a class is absent, its [0] is undefined and the
// error stops only that script, while the others still run.
view.loadUrl("javascript:hideBottom();");  
			} 
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling aborts any load whose certificate check fails, so that page is never
				// shown.
				handler.cancel();
			}
		};//设置WebViewClient
		webView.setWebViewClient(mWebViewClient);
		//创建WebChromeClient对象，加载完成后隐藏进度布局
		webView.setWebChromeClient(new WebChromeClient(){
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// Only progress of 100 hides xxbj2 with kjd("gone"); lower values leave it as
					// it is.
					if (newProgress == 100) {
						st.xxbj(R.id.xxbj2).kjd("gone");

					}
				}});
		((LinearLayout) findViewById(parent,view,R.id.xxbj1)).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {

				}});
		
__layoutIsLoaded(parent,view);
	}

}
