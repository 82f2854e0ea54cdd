/*
 * Shows a web page in a WebView held by llq, with a title bar, a progress bar and buttons that
 * call llq.kzqjht with -1 or 1, reload the page, or pass its address to wl.fw. onCreate binds
 * those views through _$_viewAutomaticSettingEvent first, then replaces the chrome client with one
 * that also answers page file pickers. Picker callbacks wait in uploadFile or uploadFiles until
 * onActivityResult answers them for request code 0. Downloads follow the mode stored under the key
 * %xzsz: 系统 hands the link to wl.fw, while 内置 opens an edit dialog and then starts a
 * DownloadManager task through a chain of view clicks. Non-http links go to other apps, and SSL
 * errors stop the load.
 */
package com.qm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.gjlbj;

public class phb extends iActivity
{
    // Fields
	public gjlbj gjl;
	/**
	 * Holder of the page view; its st field is the WebView whose clients, settings and reload are
	 * used throughout.
	 */
	public i.runlibrary.app.v.llq llq;
    /**
     * Download mode last read from %xzsz in handleDownloadStart; only 系统 and 内置 lead to any
     * action.
     */
    public String 下载设置 = "内置";
	/**
	 * Link of the latest download request, set in handleDownloadStart before the dialog opens,
	 * then read by the dialog and by handleStartDownloadClick.
	 */
	public String 下载链接 = "";
    /**
     * Text taken from the bjk1 box when the dialog's 下载 button is pressed; passed as the third
     * argument of the download task.
     */
    public String 标题 = "";
    public int REQUEST_CAMERA = 1,REQUEST_CHOOSE = 2;
    public Uri cameraUri;
    /**
     * Pending callback from the openFileChooser overloads, kept until onActivityResult answers it
     * once and clears it.
     */
    public ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser, handled the same way but answered with an array.
     */
    public ValueCallback<Uri[]> uploadFiles;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phb);
        // Runs before the chrome client below is set, so the client bound there is replaced and
        // only the one set here stays on the WebView.
        _$_viewAutomaticSettingEvent();

		xt.pm().ztl("#FF22AB38",0);
		// 标题栏
		gjl =  st.gjlbj(R.id.gjlbj1);
		gjlbj.gjl tool= gjl.gjl();
		gjl.btys("#ffffffff");
		tool.zanxs(true);
		tool.zanxjt(true);
        tool.zanky(true);
		tool.zanjtsj(new View.OnClickListener(){//返回点击事件
				@Override
				public void onClick(View v)
				{
					gj.gb();
				}
			});

		// Seeds the %xzsz key that the menu dialog rewrites and handleDownloadStart reads back, so
		// the 内置 mode applies until the user chooses otherwise.
		if (!wj.cz("%xzsz")) {
			//不存在创建一条记录
			wj.xrwb("%xzsz", "内置");
		}

		//加载网页
		gjl.bt("浏览器");
		String url = sj.hqtz("lj");

		llq = st.llq(R.id.llq1);
		
		llq.st.setWebChromeClient(new WebChromeClient());
		
		llq.st.setWebChromeClient(new WebChromeClient(){
				// These overloads are not in the public WebChromeClient API, hence no @Override;
				// older WebView versions call them by name. All four picker entry points start the
				// same any-type chooser with request code 0, which onActivityResult matches.
				public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType)
				{
					uploadFile=valueCallback;
					Intent i=new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					startActivityForResult(Intent.createChooser(i, "test"), 0);
				}

				public void openFileChooser(ValueCallback<Uri> valueCallback)
				{
					uploadFile=valueCallback;
					Intent i=new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					startActivityForResult(Intent.createChooser(i, "test"), 0);
				}

				public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
				{
					uploadFile=valueCallback;
					Intent i=new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					startActivityForResult(Intent.createChooser(i, "test"), 0);
				}

				// Returning true tells the WebView that filePathCallback will be answered; WebView
				// expects exactly one onReceiveValue call, with null on cancel.
				@Override
				public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
				{
					uploadFiles = filePathCallback;
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					startActivityForResult(Intent.createChooser(i, "test"), 0);
					return true;
				}

				// It also replaces webChromeClientField, so the progress bar is driven here.
				@Override
				public void onProgressChanged(WebView webView, int newProgress)
				{
					handleProgressChanged(webView, newProgress);
				}
			});

		llq.csh();
		WebSettings webSettings = llq.st.getSettings();
		//设置内置缩放控件。若为false，则该 WebView 不可缩放
		webSettings.setBuiltInZoomControls(true);
		//隐藏原生的缩放控件
		webSettings.setDisplayZoomControls(false);

		set(url, st.llq(R.id.llq1));
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview, menu);
		// Returning true shows the menu inflated from R.menu.webview.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id == R.id.复制)
		{
			xt.jqbxr(llq.wz());

			gj.ts("已复制");
		}
		if (id == R.id.刷新)
		{
			llq.st.reload();
		}
		if (id == R.id.打开)
		{
			wl.fw(llq.wz());
		}
		// Both dialog buttons only store a mode under %xzsz; nothing is downloaded here, and the
		// choice is read at the next handleDownloadStart.
		if (id == R.id.下载设置)
		{
			st.tc(null, "下载设置:", "请设置下载方式", "内置", "系统", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

						wj.xrwb("%xzsz", "内置");
					}}, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						wj.xrwb("%xzsz", "系统");

					}}).getWindow().setBackgroundDrawableResource(R.drawable.tmtc );
		}
		// Returns false for every item, handled ones included, so the framework continues its
		// normal processing of the selection.
		return false;
	}

	/**
	 * The page loaded comes from the qm.phb system property, or a fixed default when that property
	 * is unset. Before loading, a HYBBS_HEX cookie for qd.url is set from the text wl.hq returns
	 * for that address, passed through zf.qc.
	 */
	public void set(Object obj,final i.runlibrary.app.v.llq webViewHolder)
	{
		String url = qd.url + "";
		String cookies = wl.hq(qd.url + "");

		cookie.set(url,  "HYBBS_HEX="+ zf.qc(cookies,"HYBBS_HEX=",null));

		cookie.get(url);

		gj.jmxc(new Runnable(){
				@Override
				public void run()
				{
					webViewHolder.zrwz(System.getProperty("qm.phb", "https://app.example/phb.html"));

				}});

		return;
	}
	/**
	 * The back key calls llq.kzqjht(-1) when llq.kht() is true and gj.gb() otherwise, the same as
	 * handleBackClick; the method returns false for every key, the back key included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			//判断是否可以回退
			if (llq.kht())
			{
				//返回上一个页面
				llq.kzqjht(-1);
			}
			else
			{
				//关闭当前Activity
				gj.gb();
			}
		}
		return false;
	}
	/**
	 * Only request code 0 is answered on success, and every picker entry uses that code. A pick
	 * hands data.getData() to whichever callback is pending; for example, one chosen file gives
	 * uploadFiles a one-element array. On cancel both pending callbacks get null, and any other
	 * result code leaves them pending.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 0:
					if (uploadFile != null)
					{
						Uri result = data == null || resultCode != RESULT_OK ?null: data.getData();
						uploadFile.onReceiveValue(result);
						// Clearing after delivery keeps a later result from reaching a callback
						// that was already answered.
						uploadFile = null;
					}
					if (uploadFiles != null)
					{
						Uri result = data == null || resultCode != RESULT_OK ?null: data.getData();
						uploadFiles.onReceiveValue(new Uri[]{result});
						uploadFiles = null;
					}


					break;
				default:
					break;
			}
		}
		else if (resultCode == RESULT_CANCELED)
		{//取消选择时回调空值并置空
			if (uploadFile != null)
			{
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}
			if (uploadFiles != null)
			{
				uploadFiles.onReceiveValue(null);
				uploadFiles = null;
			}

		}
	}
	// Event methods
	public final phb lei = this;
	/**
	 * Like lei above, refers to this activity so the anonymous listener classes can reach its
	 * members and use it as a Context.
	 */
	public final phb 类 = this;
	/**
	 * Returns true to keep the WebView from loading the address. Any address not beginning with
	 * http, such as a tel: link, goes to an ACTION_VIEW intent; http and https both pass the
	 * prefix test and load in place.
	 */
	private boolean shouldOverrideUrl(WebView view, String url) {
		boolean ret = false;

        if (!url.startsWith("http"))
        {
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, 
                                           Uri.parse(url));
                // NEW_TASK starts the target in its own task; SINGLE_TOP reuses a matching top
                // activity rather than stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            catch(Exception e)
            {
                // Reached when no app handles the scheme; the link still counts as handled, so the
                // WebView stays on the current page.
                gj.ts("没有安装该软件");
            }
            ret = true;
        }

        return ret;
    }

	private void handlePageFinished(WebView view, String url) {
		// jdt1 is hidden when a page finishes and shown again in handlePageStarted, while
		// handleProgressChanged sets its value in between.
		st.jdt(R.id.jdt1) .kjd(View.GONE);
		gjl.bt(llq.bt());
    }

	private void handlePageStarted(WebView view, String url, Bitmap favicon) {
		st.jdt(R.id.jdt1) .kjd(View.VISIBLE);
        gjl.bt(llq.bt());

    }

	/**
	 * cancel() applies to every SSL error, so the load stops without asking the user.
	 */
	private void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书无效时不继续加载
        handler.cancel();
    }

	private void handleProgressChanged(WebView view, int newProgress) {
		st.jdt(R.id.jdt1) .jdz(newProgress);
    }

	/**
	 * Called through downloadListenerField. The mode is reread each time, so a change made in the
	 * menu takes effect at once. For 内置, the click on 内置下载弹窗 runs downloadDialogListener and so
	 * handleDownloadDialogClick, which needs 下载链接 set first.
	 */
	private void handleDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

		下载设置 = wj.dqwb("%xzsz");

		下载链接 = url;

		if (zf.dy(下载设置, "系统")) {

			wl.fw(url);
		}
		if (zf.dy(下载设置, "内置")) {

			st.wb(R.id.内置下载弹窗).v.performClick();
		}

    }

	private void handleBackClick(View v) {
		//判断是否可以回退
		if (llq.kht())
		{
			//返回上一个页面
			llq.kzqjht(-1);
		}
		else
		{
			//关闭当前Activity
			gj.gb();
		}

    }

	private void handleForwardClick(View v) {
		llq.kzqjht(1);

    }

	private void handleRefreshClick(View v) {
		llq.st.reload();

    }

	private void handleOpenInBrowserClick(View v) {
		wl.fw(llq.wz());

    }

	/**
	 * The dialog shows the download link in bjk2. Pressing 下载 reads bjk1 into 标题 and warns through
	 * gj.ts when zf.dy matches it against an empty string; otherwise it clicks the unlabeled view
	 * to reach handleStartDownloadClick. Cancel does nothing.
	 */
	private void handleDownloadDialogClick(View view) {

		final View v = View.inflate(lei, R.layout.xiazaibianji,null);

        bjk linkBox = lei.st.bjk(v,  R.id.bjk2);
        linkBox.zf(下载链接);
        linkBox.kbj(false);
		st.tc(null, "下载文件", v, "下载", "取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface p1, int p2)
				{
					标题 = lei.st.bjk(v,  R.id.bjk1).zf();

					if (lei.zf.dy(标题,"")) {
						lei.gj.ts("保存路径不能为空");
					} else {
						lei.st.wb(R.id.unlabeled).v.performClick();

					}

				}

			}, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface p1, int p2)
				{

				}
			}).getWindow().setBackgroundDrawableResource(R.drawable.tmtc );

    }

	private void handleStartDownloadClick(View v) {
		// newTask gets 0, the link from handleDownloadStart and the text from the dialog; the
		// download list activity opens right after the task starts.
		com.androidev.download.DownloadManager.getInstance().newTask(0, 下载链接, 标题).create().start();
		startActivity(new Intent(this, com.androidev.download.sample.activity.DownloadActivity.class));

    }

    /**
     * Must run after setContentView in onCreate, since the overload below looks up views by id.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(lei, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View layoutView) {
        // Apply layout settings
        try {
            // Any exception from this setup call is ignored so the binding below still runs.
            st.llq(R.id.llq1).csh();
        } catch (Exception e) {
        }

        // Bind views
        WebView webView = (WebView)findViewById(activity, layoutView, R.id.llq1);
        // These listener fields are initialized with the instance, before onCreate runs, so none
        // is null here.
        webView.setWebViewClient(webViewClientField);
        webView.setWebChromeClient(webChromeClientField);
        webView.setDownloadListener(downloadListenerField);

        LinearLayout xxbj1 = (LinearLayout)findViewById(activity, layoutView, R.id.xxbj1);
        LinearLayout xxbj3 = (LinearLayout)findViewById(activity, layoutView, R.id.xxbj3);
        LinearLayout xxbj5 = (LinearLayout)findViewById(activity, layoutView, R.id.xxbj5);
        LinearLayout xxbj7 = (LinearLayout)findViewById(activity, layoutView, R.id.xxbj7);
        LinearLayout xxbj9 = (LinearLayout)findViewById(activity, layoutView, R.id.xxbj9);
        TextView downloadDialogView = (TextView)findViewById(activity, layoutView, R.id.内置下载弹窗);
        TextView startDownloadView = (TextView)findViewById(activity, layoutView, R.id.unlabeled);

        // Apply click handlers
        xxbj3.setOnClickListener(backListener);
        xxbj5.setOnClickListener(forwardListener);
        xxbj7.setOnClickListener(refreshListener);
        xxbj9.setOnClickListener(openListener);
        downloadDialogView.setOnClickListener(downloadDialogListener);
        startDownloadView.setOnClickListener(startDownloadListener);

        __layoutIsLoaded(activity, layoutView);
    }

    // Click handler listeners
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleBackClick(v);
        }
    };

    private View.OnClickListener forwardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleForwardClick(v);
        }
    };

    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleRefreshClick(v);
        }
    };

    private View.OnClickListener openListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleOpenInBrowserClick(v);
        }
    };

    private View.OnClickListener downloadDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleDownloadDialogClick(v);
        }
    };

    private View.OnClickListener startDownloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleStartDownloadClick(v);
        }
    };

    // WebView listener instances
    private DownloadListener downloadListenerField = new DownloadListener (){
            @Override
            public void onDownloadStart(String p1, String p2, String p3, String p4, long p5) {
                handleDownloadStart(p1, p2, p3, p4, p5);
            }
        };

    private WebChromeClient webChromeClientField = new WebChromeClient (){
            @Override
            public void onProgressChanged(WebView p1, int p2) {
                handleProgressChanged(p1, p2);
            }
        };

    /**
     * Routes page events to the handle methods: link filtering, progress bar visibility with
     * gjl.bt updates, and SSL errors.
     */
    private WebViewClient webViewClientField = new WebViewClient (){
            @Override
            public boolean shouldOverrideUrlLoading(WebView p1, String p2) {
                return shouldOverrideUrl(p1, p2);
            }

            @Override
            public void onPageFinished(WebView p1, String p2) {
                handlePageFinished(p1, p2);
            }

            @Override
            public void onPageStarted(WebView p1, String p2, Bitmap p3) {
                handlePageStarted(p1, p2, p3);
            }

            @Override
            public void onReceivedSslError(WebView p1, SslErrorHandler p2, SslError p3) {
                handleSslError(p1, p2, p3);
            }
        };

}
