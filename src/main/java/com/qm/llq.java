/*
 * Shows a web page for the URL in index.url inside the browser_llq1 view, with a progress bar, a
 * title toolbar and an options menu. onCreate first runs view setup, which attaches the chrome
 * client, the download listener and a link client, and then calls __layoutIsLoaded to build the
 * toolbar into tool. onCreate then configures WebSettings, loads the page and installs a second
 * WebViewClient that replaces the first, so in-page links go through llqurl. Progress callbacks
 * drive jd and the toolbar title. Downloads go to DownloadManager and open DownloadActivity, and a
 * click on xxbj1 saves the image at index.url to shared storage.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.androidev.download.DownloadManager;
import com.androidev.download.sample.activity.DownloadActivity;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.xt;

import java.net.URLDecoder;

/**
 * 浏览器
 */
public class llq extends iActivity {

  public Uri uri;

  /**
   * Set in __layoutIsLoaded and used by llqurl to start external activities, so llqurl needs view
   * setup to have run first.
   */
  public Activity 活动;

  /**
   * Wrapper around the page; its st field is the WebView that every settings, client and load call
   * goes through.
   */
  public i.runlibrary.app.v.llq browserView;
  public jdt jd;
  /**
   * Filled in __layoutIsLoaded; handleProgressChanged writes the title through it.
   */
  public gjlbj.gjl tool;
  public static String hqdz = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.llq);
    _$_viewAutomaticSettingEvent();
    String url = index.url;
    browserView = st.llq(R.id.browser_llq1);
    // jd has to be assigned before zrwz and loadUrl start loading, because progress callbacks call
    // methods on it.
    jd = st.jdt(R.id.browser_jdt1);
    browserView.zrwz(url);
    // Only when zf.cjw matches one of these image extensions is kp1 made visible.
    if (zf.cjw(url, "bmp")
            || zf.cjw(url, "jpg")
            || zf.cjw(url, "png")
            || zf.cjw(url, "tif")
            || zf.cjw(url, "gif")
            || zf.cjw(url, "svg")
            || zf.cjw(url, "webp")
    ) {
      st.kp(R.id.kp1).kjd("visible");
    }
    // Display zoom controls stay off, but setBuiltInZoomControls is set to true again further
    // down, and that later call is the one that takes effect.
    WebSettings webSettings = browserView.st.getSettings();
    webSettings.setDisplayZoomControls(false);
    webSettings.setBuiltInZoomControls(false);
    WebSettings wvSettings = browserView.st.getSettings();
    wvSettings.setJavaScriptEnabled(true);
    wvSettings.setUseWideViewPort(true);
    wvSettings.setSupportZoom(true);
    wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    wvSettings.supportMultipleWindows();
    // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the network
    // only when there is no cached copy.
    wvSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
    wvSettings.setAllowFileAccess(true);
    wvSettings.setNeedInitialFocus(true);
    wvSettings.setBuiltInZoomControls(true);
    wvSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
    wvSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
    wvSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  //https 页面不加载 http 内容
    wvSettings.setLoadsImagesAutomatically(true);
    browserView.st.loadUrl(url);
    // Replaces the webViewClient attached during view setup. Returning true means the WebView
    // never navigates on its own, and llqurl decides every link.
    browserView.st.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        llqurl(view, url);
        return true;
      }

      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // On any certificate error the load is cancelled, so the page does not load.
        handler.cancel();
      }
    });
    // A click on the WebView closes the activity.
    browserView.st.setOnClickListener(new View.OnClickListener() { //点击事件
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void __layoutIsLoaded(Activity activity, View sj) {
    // Runs at the end of view setup. pm.ztl is read right after pm.ztl("#ffffff", 1), so
    // browser_ztl gets the value that call leaves behind. The toolbar's arrow handler calls gj.gb.
    xt.pm().hsp(false);
    xt.pm pm = xt.pm();
    pm.ztl("#ffffff", 1);
    st.xdbj(R.id.browser_ztl).g(pm.ztl);
    tool = st.gjlbj(R.id.browser_gjlbj1).gjl();
    tool.zanxs(true);
    tool.zanxjt(true);
    tool.zanky(true);
    tool.zanjtsj(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gj.gb();
      }
    });
    this.活动 = activity;
  }

  public void llqurl(final WebView view, final String url) {
    gj.sc("执行");
    if (zf.ckt(url, "http://") || zf.ckt(url, "https://")) {//如果以http,https开头
      view.loadUrl(url);//用当前浏览器打开
    } else {
      AlertDialog alert = 视图.弹窗(null, "提示", "请求打开第三方应用,是否继续?", "打开", "取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          try {
            Intent se = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            活动.startActivity(se);//用第三方应用打开
          } catch (Throwable e) {
            wl.fw(url);
          }
        }
      }, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
      });
      // Back and outside taps cannot dismiss the dialog, so the user has to pick one of the two
      // buttons.
      alert.setCancelable(false);
      alert.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
    }
  }

  @Override
  public void finish() {
    ((ViewGroup) getWindow().getDecorView()).removeAllViews();
    super.finish();
  }

  /**
   * 销毁
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Loads about:blank into the WebView after the base class has handled the destroy.
    browserView.st.loadUrl("about:blank");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes one step back in the page history when there is one, otherwise calls gj.gb. False
    // is returned for every key, so the event is never marked as consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
      if (browserView.kht()) {//如果可以返回
        browserView.kzqjht(-1);//返回网页上一页
      } else {
        gj.gb();
      }
    }
    return false;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.webview, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int id = item.getItemId();
    // 复制 copies the current address and shows a toast, 刷新 reloads, and 打开 passes the address to
    // wl.fw. The three checks are independent ifs.
    if (id == R.id.复制) {
      xt.jqbxr(browserView.wz());
      gj.ts("已复制");
    }
    if (id == R.id.刷新) {
      browserView.st.reload();
    }
    if (id == R.id.打开) {
      wl.fw(browserView.wz());
    }
    return false;
  }


  // 点击事件的处理
  private View.OnClickListener saveImageClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      onSaveImageClick(v);
    }
  };
  // 当webView需要下载功能时
  private DownloadListener downloadListener = new DownloadListener() {
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      handleDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
  };
  // 当webView加载url时产生事件的处理
  private WebChromeClient chromeClient = new WebChromeClient() {
    public void onProgressChanged(WebView view, int progress) {
      handleProgressChanged(view, progress);
    }
  };
  // 处理网页跳转和SSL错误
  private WebViewClient webViewClient = new WebViewClient() {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return handleShouldOverrideUrlLoading(view, url);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handleReceivedSslError(view, handler, error);
    }
  };

  /**
   * Any URL not starting with "http" (this also covers https) goes to an external app with
   * NEW_TASK and SINGLE_TOP, and a failure shows the not-installed toast. It returns true for
   * those URLs so the WebView skips them, and false for http ones so the WebView loads them
   * itself.
   */
  private boolean handleShouldOverrideUrlLoading(WebView view, String url) {
    boolean handled = false;
    if (!url.startsWith("http")) {
      try {
        Intent se = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        se.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(se);
      } catch (Exception e) {
        gj.ts("没有安装该软件");
      }
      handled = true;
    }
    return handled;
  }

  private void handleReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    handler.cancel();
  }

  /**
   * At 100, a thread from gj.xc calls gj.zt(60) and then, through gj.jmxc, sets the toolbar title
   * to browserView.bt() and hides jd. Below 100, the title shows the loading text and jd is shown.
   * jdz(progress) at the end runs in both cases, so progress 40 resets the bar to 0 and then sets
   * it to 40.
   */
  private void handleProgressChanged(WebView view, int progress) {
    if (progress == 100) {
      gj.xc(new Thread() {
        public void run() {
          gj.zt(60);
          gj.jmxc(new Runnable() {
            public void run() {
              tool.bt(browserView.bt());
              jd.kjd(View.INVISIBLE);
            }
          });
        }
      });
    } else {
      tool.bt("正在加载...");
      jd.jdz(0);
      jd.kjd(View.VISIBLE);
    }
    jd.jdz(progress);
  }

  /**
   * The name comes from zf.qc on the content disposition with the marker filename=, then is
   * URL-decoded and cut to its base name, so a%2Fb.zip becomes a/b.zip and then b.zip. A null name
   * makes URLDecoder.decode throw, and a rejected base name throws too; either way wl.fw(url) runs
   * instead of the download.
   */
  private void handleDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    gj.sc(contentLength);
    gj.sc(mimetype);
    gj.sc("文件类型" + contentDisposition);
    gj.sc(userAgent);
    String fileName = zf.qc(contentDisposition, "filename=", null);
    gj.sc(fileName);
    try {
      fileName = baseFileName(URLDecoder.decode(fileName));
      DownloadManager.getInstance().newTask(contentLength, url, fileName)
              .extras("http://android-artworks.25pp.com/fs08/2016/11/21/11/106_31e1fced509900af481c2395e430a0f7_con.png").create()
              .start();
      Intent intent = new Intent();
      intent.setClass(this, DownloadActivity.class);
      startActivity(intent);
    } catch (Throwable e) {
      wl.fw(url);
    }
  }

  /**
   * Cuts after the last slash or backslash; lastIndexOf gives -1 when there is none, so the whole
   * string is kept. For example, dir\x.apk gives x.apk, and files/ gives an empty string, which
   * throws.
   */
  private static String baseFileName(String name) {
    int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    String base = name.substring(cut + 1);
    if (base.isEmpty() || base.equals(".") || base.equals("..")) {
      throw new IllegalArgumentException(name);
    }
    return base;
  }

  // 保存图片
  private void onSaveImageClick(View v) {
    // Runs off the main thread. The file name is the sj.md5 of the number from zf.sjs(1, 999999),
    // placed under a fixed folder. wl.xz returns 0 for success, 1 when the file already exists,
    // and anything else for failure, and the toast for each case is shown back through gj.jmxc.
    gj.xc(new Thread() {
      public void run() {
        long wenjianming = zf.sjs(1, 999999);
        final String baocuen = "/storage/emulated/0/示例应用/" + sj.md5(wenjianming) + ".png";
        final int fhz = wl.xz(index.url, baocuen, true);
        gj.jmxc(new Runnable() {
          public void run() {
            if (fhz == 0) {
              gj.ts("下载成功" + baocuen);
              String path = wj.hqml(baocuen);
              llq.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            } else if (fhz == 1) {
              gj.ts("文件已存在");
            } else {
              gj.ts("下载失败,请稍候再试");
            }
          }
        });
      }
    });
  }

  private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, null);
  }

  /**
   * 自动层注入事件
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
    ProgressBar bar = (ProgressBar) findViewById(activity, view, R.id.browser_jdt1);
    try {
      st.llq(R.id.browser_llq1).csh();
    } catch (Exception e) {
    }
    WebView webView = (WebView) findViewById(activity, view, R.id.browser_llq1);
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(chromeClient);
    webView.setDownloadListener(downloadListener);
    LinearLayout layout = (LinearLayout) findViewById(activity, view, R.id.browser_xxbj1);
    ((LinearLayout) findViewById(activity, view, R.id.xxbj1)).setOnClickListener(saveImageClickListener);
    __layoutIsLoaded(activity, view);
  }

  /**
   * lei and 类 both point to this same instance.
   */
  public final llq lei = this;

  public final llq 类 = this;
}
