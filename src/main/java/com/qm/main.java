/*
 * Splash screen with a skip countdown. A background thread counts i down once a second and shows
 * it on wb3; at zero it opens qd and closes, unless the guide page was opened. Back or a click on
 * kp1 sets skipped and goes to qd right away. When window focus changes, a thread fetches
 * Updates.php under qd.url1 and reads the guide image, the guide link into index.url and the
 * domain into qd.url. Tapping the guide image opens llq and sets guideOpened, and onRestart then
 * goes on to qd. A OnePixelReceiver listens for screen on, screen off and user-present while the
 * activity exists.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;

/**
 * 启动页面
 */
public class main extends iActivity {
  /**
   * Seconds left on the countdown; only the countdown thread decrements it.
   */
  public int i = 9;

  /**
   * Set to 1 by skip or back, which ends the countdown loop at its next check.
   */
  public int skipped = 0;

  /**
   * 1 while the guide page is open. It stops the countdown from navigating at zero and makes
   * onRestart navigate instead.
   */
  public int guideOpened = 0;

  private OnePixelReceiver mOnepxReceiver;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    _$_viewAutomaticSettingEvent();
    int ztl = xt.pm().ztl;
    xt.pm().ztl(true);
    xt.pm().ztl("#00000000", 1);

    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction (Intent.ACTION_SCREEN_OFF);
    localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
    localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);

    mOnepxReceiver = new OnePixelReceiver();
    registerReceiver (mOnepxReceiver, localIntentFilter);

    final wb textViewHelper = st.wb(R.id.wb3);//点击跳过控件

    gj.xc(new Thread() {
      public void run() {
        // Starting from 9, the first pass shows "跳过 8" right away. After nine passes n is 0, so
        // about nine seconds pass before qd opens.
        while ((i > 0) && (skipped == 0)) {
          i -= 1;
          final int n = i;
          gj.jmxc(new Runnable() {
            public void run() {
              textViewHelper.zf("跳过 " + n);
              if ((n == 0) && (guideOpened == 0)) {
                gj.tz(qd.class);
                gj.gb();
              }
            }
          });
          gj.zt(1000);
        }
      }
    });
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    gj.xc(new Thread() {
      public void run(){
        String url1=qd.url1+"/Updates.php";//接口,api服务器
        String tb=wl.hq(url1, null,"utf-8",null,true);
        if(zf.dy(tb, null)){
          gj.sc("网络错误mian");
        }
        try{
          zf.json json = zf.json(tb);
          final Object qdt=json.hq(json.json, "qdt");//引导图
          index.url=json.hq(json.json, "qdturl")+"";//引导图网址
          qd.url=json.hq(json.json, "ym")+"";//域名
          gj.sc("mian域名2："+ qd.url);//域名
          gj.jmxc(new Runnable() {
            public void run(){
              st.tx(R.id.textinput_helper_text).tx(qdt);
            }
          });
        }catch(Throwable e){
          gj.sc("异常");
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(mOnepxReceiver);
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // Coming back from the guide page in llq goes straight to qd.
    if (guideOpened == 1) {
      gj.tz(qd.class);
      gj.gb();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back skips the countdown the same way onSkipClick does. False is returned, so the event is
    // not consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      skipped = 1;
      gj.tz(qd.class);
      gj.gb();
    }
    return false;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }



  private void handleProgressChanged(WebView view, int progress) {
    
  }

  private boolean handleShouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }

  private void handleReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
    handler.cancel();
  }

  private WebChromeClient chromeClient = new WebChromeClient() {
    public void onProgressChanged(WebView view, int progress) {
      handleProgressChanged(view, progress);
    }
  };

  private WebViewClient webViewClient = new WebViewClient() {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return handleShouldOverrideUrlLoading(view, url);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
      handleReceivedSslError(view, handler, error);
    }
  };

  private View.OnClickListener guideImageClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      onGuideImageClick(v);
    }
  };

  private void onGuideImageClick(View v) {
    guideOpened=1;
    // llq opens only when index.url is neither empty nor null. Otherwise guideOpened goes back to
    // 0, so the countdown can still navigate.
    if(!zf.dy(index.url, "")&&!zf.dy(index.url, null)){
      gj.tz("llq");//用浏览器打开引导图网址
    }else{
      guideOpened=0;
    }
  }
  
  private View.OnClickListener skipClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      onSkipClick(v);
    }
  };

  private void onSkipClick(View v) {
    skipped = 1;
    gj.tz(qd.class);
    gj.gb();
  }

  private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, null);
  }

  /**
   * 自动层注入事件
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
    // csh exceptions are ignored. The guide image and skip card get their handlers before
    // __layoutIsLoaded runs.
    try {
      st.llq(R.id.llq1).csh();
    } catch (Exception e) {
    }
    WebView webView = (WebView) findViewById(activity, view, R.id.llq1);
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(chromeClient);
    ((ImageView) findViewById(activity, view, R.id.textinput_helper_text))
            .setOnClickListener(guideImageClickListener);
    ((CardView) findViewById(activity, view, R.id.kp1)).setOnClickListener(skipClickListener);
    __layoutIsLoaded(activity, view);
  }

  public final main lei = this;

  public final main 类 = this;
}
