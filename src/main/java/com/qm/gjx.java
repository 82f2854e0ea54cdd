/*
 * Hosts a browser screen built on the WebView inside the llq view. onCreate sets the layout, wires
 * listeners through _$_viewAutomaticSettingEvent, styles the gjl bar and installs a
 * WebChromeClient that handles file choosers and progress; set() then loads qd.url plus
 * "/gj.html". File chooser callbacks wait in uploadFile or uploadFiles until onActivityResult
 * resolves them under request code 0. Downloads pass through shared fields and simulated clicks:
 * the download listener records 下载链接, a dialog fills 标题, and a click on R.id.unlabeled starts the
 * task.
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

public class gjx extends iActivity
{

	public Uri cameraUri;
	public gjlbj gjl;
	public i.runlibrary.app.v.llq llq;
	/**
	 * Single-URI callback stored by each of the three openFileChooser overloads; onActivityResult
	 * delivers to it once, then sets it back to null.
	 */
	public ValueCallback<Uri> uploadFile;
	/**
	 * Multi-URI callback stored by onShowFileChooser; on success it receives a one-element array,
	 * so a result without data arrives as [null] rather than null.
	 */
	public ValueCallback<Uri[]> uploadFiles;
	/**
	 * Download mode; the options menu stores "内置" or "系统" under "%xzsz", and handleDownloadStart
	 * reloads this field from that key on each download.
	 */
	public String 下载设置="内置";
	/**
	 * URL of the last WebView download, read later by the dialog and by onStartDownloadClick, so
	 * both depend on handleDownloadStart having run first.
	 */
	public String 下载链接="";
	/**
	 * Stays "" until the dialog's confirm button reads bjk1; it is then passed to newTask as the
	 * third argument.
	 */
	public String 标题="";
	public int REQUEST_CAMERA  = 1;
	public int REQUEST_CHOOSE  = 2;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gjx.this.setContentView(R.layout.gjx);
        // Must follow setContentView because it looks views up by id.
        _$_viewAutomaticSettingEvent();
		xt.pm().ztl("#FF22AB38",0);
		gjl = st.gjlbj(R.id.gjlbj1);
		gjlbj.gjl jl=gjl.gjl();
		gjl.btys("#ffffffff");
		jl.zanxs(true);
		jl.zanxjt(true);
		jl.zanky(true);
		jl.zanjtsj(new View.OnClickListener(){
                @Override
                public void onClick(View p1){
					gj.gb();
                    //关闭当前活动
				}});
		// Unless wj.cz("%xzsz") is true, the field's initial "内置" is written under the same key
		// that handleDownloadStart reads back through wj.dqwb.
		if (!wj.cz("%xzsz")) {
			wj.xrwb("%xzsz",下载设置);
		}
		gjl.bt("浏览器");
		String lj= sj.hqtz("lj");
		llq= st.llq(R.id.llq1);

		llq.st.setWebChromeClient(new WebChromeClient());
		// Each chooser entry point stores its callback and opens an ACTION_GET_CONTENT chooser for
		// any MIME type with request code 0, the one code onActivityResult handles.
		llq.st.setWebChromeClient(new WebChromeClient() {
                public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                    uploadFile = filePathCallback;
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					gjx.this.startActivityForResult(Intent.createChooser(i, "test"), 0);
				}
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
					uploadFile = uploadMsg;
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					gjx.this.startActivityForResult(Intent.createChooser(i, "test"), 0);
				}
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
					gjx.this.uploadFile = uploadFile;
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					gjx.this.startActivityForResult(Intent.createChooser(i, "test"), 0);
				}
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
					uploadFiles = filePathCallback;
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("*/*");
					gjx.this.startActivityForResult(Intent.createChooser(i, "test"), 0);
					// Returning true tells the WebView that this client will deliver the result
					// through filePathCallback.
					return true;
				}
                // This client replaces webChromeClient, so it drives the progress bar too.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
					handleProgressChanged(view, newProgress);
				}



			});
		llq.csh();
		WebSettings webSettings = llq.st.getSettings();

		//支持缩放
		webSettings.setBuiltInZoomControls(true);
		//隐藏缩放按钮
		webSettings.setDisplayZoomControls(false);
		set(lj, st.llq(R.id.llq1));

	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
        getMenuInflater().inflate(R.menu.webview, menu);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int menuItemId = item.getItemId();
		if (menuItemId == R.id.复制) {
			xt.jqbxr(llq.wz());
			gj.ts("已复制");
		}
		if (menuItemId == R.id.刷新) {
			llq.st.reload();
		}
		if (menuItemId == R.id.打开) {
			wl.fw(llq.wz());
		}
		// The two buttons write exactly "内置" and "系统", the strings handleDownloadStart tests;
		// changing either literal here requires the same change there.
		if (menuItemId == R.id.下载设置) {
			st.tc(null, "下载设置:", "请设置下载方式", "内置", "系统", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface p1, int p2) {
						wj.xrwb("%xzsz", "内置");
					}}, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface p1, int p2) {
						wj.xrwb("%xzsz", "系统");
					}}).getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
		}
		return false;
	}

	//设置Cookie后加载页面
	public void set(Object url,final i.runlibrary.app.v.llq llq)
	{
		// cookie.set receives "HYBBS_HEX=" followed by zf.qc applied to the wl.hq result for the
		// same site URL. The page load is handed to gj.jmxc only after these calls return, and it
		// goes to the llq parameter, not the field.
		String siteUrl=qd.url +"";
		String cookies=wl.hq(qd.url +"");
		cookie.set(siteUrl, "HYBBS_HEX="+zf.qc(cookies, "HYBBS_HEX=",null));
		cookie.get(siteUrl);
		gj.jmxc(new Runnable(){
                @Override
                public void run() {
					llq.zrwz(qd.url + "/gj.html");

				}});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// With history the page steps back through kzqjht(-1), as onBackClick does; without it
		// gj.gb runs. The method returns false for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if(llq.kht()){
				llq.kzqjht(-1);
			}else{
			gj.gb();
            //关闭当前活动
			}
		}
		return false;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK or RESULT_CANCELED leave both callbacks pending.
		if (resultCode == RESULT_OK) {
		switch (requestCode) {
			case 0:
				if (uploadFile != null) {
					// data can be null even on RESULT_OK, in which case null is delivered.
					Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
					uploadFile.onReceiveValue(result);
					uploadFile = null;
				}

				if (uploadFiles != null) {
					Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
					uploadFiles.onReceiveValue(new Uri[]{result});
					uploadFiles = null;
				}
				break;default:
				break;
		}} else if (resultCode == RESULT_CANCELED) {
			// Cancelling still delivers null to any pending callback, which ends the page's file
			// request; clearing the fields keeps a later result from reaching a stale callback.
			if (uploadFile != null) {
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}

			if (uploadFiles != null) {
				uploadFiles.onReceiveValue(null);
				uploadFiles = null;
			}

		}
	}

	/**
	 * Anything starting with "http", which covers http and https, returns false and loads inside
	 * the WebView. Any other scheme, such as a tel: link, becomes an ACTION_VIEW intent and
	 * returns true, so the WebView skips it even when no app can open it and the toast is shown.
	 */
	private boolean handleUrlLoading(WebView webView, String url) {
		boolean result;
        if (!url.startsWith("http")) {
			try {
				Intent call = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK starts the receiving app in a task of its own, and SINGLE_TOP reuses an
				// instance already on top instead of stacking a copy.
				call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(call);
			} catch (Exception e) {
				gj.ts("没有安装该软件");
			}
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * The bar appears in handlePageStarted, is updated by handleProgressChanged and is hidden
	 * here; both page callbacks refresh the gjl title from llq.bt().
	 */
	private void handlePageFinished(WebView view, String url) {
		//关闭进度条
		st.jdt(R.id.jdt1).kjd(View.GONE);
		//获取标题
		gjl.bt(llq.bt());
	}

	private void handlePageStarted(WebView view, String url, Bitmap favicon) {
		//打开进度条
		st.jdt(R.id.jdt1).kjd(View.VISIBLE);
		//获取标题
		gjl.bt(llq.bt());
	}

	/**
	 * Cancelling stops the load of any page whose certificate fails; no path calls proceed.
	 */
	private void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	//更改进度条
	private void handleProgressChanged(WebView view, int newProgress) {
		st.jdt(R.id.jdt1).jdz(newProgress);
	}

	//下载
	private void handleDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// The mode is reread on every download, so a menu change applies to the next one. The two
		// checks are separate ifs, so a stored value matching neither starts nothing.
		this.下载设置 = wj.dqwb("%xzsz");
		this.下载链接 = url;
		if (zf.dy(下载设置, "系统")) {
			//调用系统浏览器下载
			wl.fw(url);
		}
		if (zf.dy(下载设置, "内置")) {
			//调用内置下载
			st.wb(R.id.内置下载弹窗).v.performClick();
		}
	}

	//单击事件
	private void onBackClick(View view) {
		//web网页页面返回
		if(llq.kht()){
			llq.kzqjht(-1);
			}else{
			//关闭活动界面
			gj.gb();
		}
	}

	private void onForwardClick(View view) {
		//web网页页面前进
		llq.kzqjht(1);
	}

	private void onRefreshClick(View view) {
		//刷新web网页
		llq.st.reload();
	}

	private void onOpenInBrowserClick(View view) {
		//打开网页
		wl.fw(llq.wz());
	}

	private void onDownloadButtonClick(View view) {
		//添加布局
		final View dialogView = View.inflate(lei, R.layout.xiazaibianji, null);
		//设置值
		bjk bjk2 = st.bjk(dialogView, R.id.bjk2);
		bjk2.zf(下载链接);
		bjk2.kbj(false);
		st.tc(null, "下载文件", dialogView, "下载", "取消",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which)
				{
					// The text is read at click time, so anything typed after the dialog opened
					// counts; an empty entry shows a toast and starts no task.
					标题= st.bjk(dialogView, R.id.bjk1).zf();
					if (zf.dy(标题, "")) {
						gj.ts("保存路径不能为空");
                    } else {
						//模拟点击
						st.wb(R.id.unlabeled).v.performClick();
					}
				}
			}, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

				}
			}).getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
	}

	private void onStartDownloadClick(View view) {
		com.androidev.download.DownloadManager.getInstance().newTask(0, 下载链接, 标题).create().start();
		startActivity(new Intent(this, com.androidev.download.sample.activity.DownloadActivity.class));
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _context, View sView)
	{
		// Any exception from this csh call is swallowed; onCreate calls csh again later on the llq
		// field.
		try{
			st.llq(R.id.llq1).csh();
		}catch (Exception e){}
		//为视图组件设置事件
		WebView llq1 = ((WebView) findViewById(_context, sView, R.id.llq1));
		llq1.setWebViewClient(webViewClient);
		llq1.setWebChromeClient(webChromeClient);
		llq1.setDownloadListener(downloadListener);
		LinearLayout xxbj1 = ((LinearLayout) findViewById(_context, sView, R.id.xxbj1));
		LinearLayout xxbj3 = ((LinearLayout) findViewById(_context, sView, R.id.xxbj3));
		xxbj3.setOnClickListener(backClickListener);
		LinearLayout xxbj5 = ((LinearLayout) findViewById(_context, sView, R.id.xxbj5));
		xxbj5.setOnClickListener(forwardClickListener);
		LinearLayout xxbj7 = ((LinearLayout) findViewById(_context, sView, R.id.xxbj7));
		xxbj7.setOnClickListener(refreshClickListener);
		LinearLayout xxbj9 = ((LinearLayout) findViewById(_context, sView, R.id.xxbj9));
		xxbj9.setOnClickListener(openInBrowserClickListener);
		TextView downloadButton = ((TextView) findViewById(_context, sView, R.id.内置下载弹窗));
		downloadButton.setOnClickListener(downloadButtonClickListener);
		TextView startDownloadButton = ((TextView) findViewById(_context, sView, R.id.unlabeled));
		startDownloadButton.setOnClickListener(startDownloadClickListener);
		__layoutIsLoaded(_context, sView);
		
	}

	/**
	 * Field initialisers run when the instance is constructed, before onCreate, so these listeners
	 * are non-null by the time _$_viewAutomaticSettingEvent attaches them.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onBackClick(p1);
		}};

	private View.OnClickListener forwardClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onForwardClick(p1);
		}};

	private View.OnClickListener refreshClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onRefreshClick(p1);
		}};

	private View.OnClickListener openInBrowserClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onOpenInBrowserClick(p1);
		}};

	private View.OnClickListener downloadButtonClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onDownloadButtonClick(p1);
		}};

	private View.OnClickListener startDownloadClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View p1){
			onStartDownloadClick(p1);
		}};

	private DownloadListener downloadListener = new DownloadListener(){
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
			handleDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
		}};

	private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
			handleProgressChanged(view, newProgress);
		}};

	private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
			return handleUrlLoading(view, url);
		}
        @Override
        public void onPageFinished(WebView view, String url){
			handlePageFinished(view, url);
		}
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
			handlePageStarted(view, url, favicon);
		}
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
			handleSslError(view, handler, error);
		}};

	/**
	 * lei and 类 both hold this instance; onDownloadButtonClick uses lei as the inflation context.
	 */
	public final gjx lei = this;

	public final gjx 类 = this;

	
}
