/*
 * Loads a web page from qd.url into the llq1 view. If a VPN connection is detected it shows a
 * toast instead and loads nothing. set fetches qd.url with wl.hq, takes the HYBBS_HEX value from
 * the response with zf.qc and stores it as a cookie for qd.url, and only then loads the
 * card_new_index page through gj.jmxc. View setup attaches a chrome client that hides xxbj2 at
 * full progress, and a client that lets the WebView follow every link and cancels loads on SSL
 * errors.
 */
package com.qm;

import Armadillo.Utils.VpnUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;

public class maidinglishou extends iActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.maidinglishou);
    _$_viewAutomaticSettingEvent();
    // ztl is read before xt.pm().ztl(true) runs, so wbjsb gets the value from before the change.
    int ztl = xt.pm().ztl;
    xt.pm().ztl(true);
    st.llq(R.id.llq1).wbjsb(ztl);
    xt.pm().ztl("#ffffff", 1);
    VpnUtils pp=new VpnUtils();
    if(pp.isVpnConnected()){
      gj.ts("请不要抓包");
    } else {
      set(st.llq(R.id.llq1));
    }
  }
  public void set(final i.runlibrary.app.v.llq browserView){
    String tt=wl.hq(qd.url+"");
    tt=zf.qc(tt,"HYBBS_HEX=",null);
    // The cookie is stored before the page load is posted, so the card_new_index request is made
    // after the cookie is in place.
    cookie.set(qd.url+"","HYBBS_HEX="+tt);
    cookie.get(qd.url+"");
    gj.jmxc(new Runnable()
    {
      public void run(){
        browserView.zrwz(qd.url+"/index/card_new_index");
      }
    });
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    i.runlibrary.app.v.llq llq = st.llq(R.id.llq1);
    // Back walks the page history, and closes through gj.gb once there is no history left.
    if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
      if(llq.kht()){//如果可以返回
        llq.kzqjht(-1);//返回网页上一页;
      } else {
        gj.gb();
      }
      return false;
    }
    return false;
  }
  private void handleProgressChanged(WebView view, int progress) {
    if(progress==100){
      st.xxbj(R.id.xxbj2).kjd("8");
    }
  }
  /**
   * Returning false lets the WebView load every link itself.
   */
  private boolean handleShouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }
  private void handleReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
    handler.cancel();
  }
  private WebChromeClient chromeClient=new WebChromeClient() {
    public void onProgressChanged(WebView view, int progress) {
      handleProgressChanged(view, progress);
    }
  };
  private WebViewClient webViewClient=new WebViewClient (){
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return handleShouldOverrideUrlLoading(view, url);
    }
    public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
      handleReceivedSslError(view, handler, error);
    }
  }   ;

  private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, null);
  }

  /**
   * 自动层注入事件
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
    try {
      st.llq(R.id.llq1).csh();
    } catch (Exception e) {
    }
    WebView webView = (WebView) findViewById(activity, view, R.id.llq1);
    webView.setWebChromeClient(chromeClient);
    webView.setWebViewClient(webViewClient);
    __layoutIsLoaded(activity, view);
  }
  
  public final maidinglishou lei=this;
  
  public final maidinglishou 类=this;
}
