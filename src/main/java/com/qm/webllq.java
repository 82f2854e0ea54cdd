/*
 * Shows a web page in the llq1 view without intercepting any navigation. onCreate wires views,
 * enables JavaScript and pinch zoom, installs a chrome client that routes page file inputs to a
 * content picker with request code 0, and calls set. set copies the HYBBS_HEX cookie for qd.url
 * and then loads the URL named by the system property qm.kf. onActivityResult answers and clears
 * whichever of uploadFile or uploadFiles is pending.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;

public class webllq extends iActivity {

	public static String hqdz = null;
	public gjlbj gjl;
	public i.runlibrary.app.v.llq llq;
	/**
	 * Set by the openFileChooser overloads and cleared by onActivityResult after it delivers a Uri
	 * or null.
	 */
	public ValueCallback<Uri> uploadFile;
	public ValueCallback<Uri[]> uploadFiles;
	public Uri uri;
	public int REQUEST_CAMERA = 1,
			REQUEST_CHOOSE = 2;
	public Uri cameraUri;
	public boolean ftp = false;
	public Object llqkj = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用 XML 布局
		setContentView(R.layout.webllq);
		// 初始化所有 XML 定义的视图
		initViews();
		llq = st.llq(R.id.llq1);
		llq.st.setWebChromeClient(new WebChromeClient());
		// Installed after initViews, so this client follows chromeClient on the view; it keeps
		// progress reporting and adds the chooser hooks, which ignore acceptType, capture and
		// params and accept any MIME type.
		llq.st.setWebChromeClient(new WebChromeClient() {
				public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
					uploadFile = callback;
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("*/*");
					startActivityForResult(Intent.createChooser(intent, "test"), 0);
				}

				public void openFileChooser(ValueCallback<Uri> callback) {
					uploadFile = callback;
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("*/*");
					startActivityForResult(Intent.createChooser(intent, "test"), 0);
				}

				public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
					uploadFile = callback;
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("*/*");
					startActivityForResult(Intent.createChooser(intent, "test"), 0);
				}

				@Override
				public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
					uploadFiles = filePathCallback;
					Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("*/*");
					startActivityForResult(Intent.createChooser(intent, "test"), 0);
					return true;
				}

				// It also replaces chromeClient, so progress is handled here.
				@Override
				public void onProgressChanged(WebView view, int progress) {
					handleProgressChanged(view, progress);
				}
			});
		WebSettings settings=llq.st.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		set(st.llq(R.id.llq1));

	}

	/**
	 * qd.url only decides where the cookie is set; the page loaded comes from
	 * System.getProperty("qm.kf"), with a fixed fallback when that property is unset, and the load
	 * runs inside the Runnable given to gj.jmxc.
	 */
	public void set(final i.runlibrary.app.v.llq h) {
		// A null qd.url becomes the text "null" here, and a null hex gives "HYBBS_HEX=null".
		String url=qd.url + "";
		String cookies= wl.hq(url+"");
		String hex= zf.qc(cookies, "HYBBS_HEX=", null);
		cookie.set(url,"HYBBS_HEX=" + hex);
		cookie.get(url);
		gj.jmxc(new Runnable() {

				@Override
				public void run() {
					h.zrwz(System.getProperty("qm.kf", "https://service.example/kf"));
				}
			});
	}

	/**
	 * Example: a pick with RESULT_OK and request 0 sends data.getData(), or null if data is null,
	 * and wraps it in a one-element array for uploadFiles; a cancel sends plain null to both.
	 * Other result codes leave the callbacks stored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing each callback after use prevents a second delivery to
		// the same callback.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
				case 0:
					if (uploadFile != null) {


						Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

						uploadFile.onReceiveValue(result);
						uploadFile = null;
					}
					if (uploadFiles != null) {


						Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

						uploadFiles.onReceiveValue(new Uri[]{result});
						uploadFiles = null;
					}
					break;
				default:
					break;
			}
		else if (resultCode == RESULT_CANCELED) {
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

	private void handlePageFinished(WebView view, String url) {
		st.xxbj(R.id.xxbj2).kjd("gone");
	}

	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			handleProgressChanged(view, progress);
		}
	};

	/**
	 * Every progress value from 0 to 100 goes to gj.sc; only 100 triggers the kjd("gone") call on
	 * xxbj2 that handlePageFinished also makes.
	 */
	private void handleProgressChanged(WebView view, int progress) {
		gj.sc(progress);
		if (progress == 100) {
			st.xxbj(R.id.xxbj2).kjd("gone");
		}
	}

	private void handleClick(View view) {
		gj.gb();
	}
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			handleClick(view);
		}
	};

	/**
	 * Only onPageFinished is overridden, so link clicks use WebViewClient's default behaviour and
	 * load inside this view.
	 */
	private WebViewClient viewClient = new WebViewClient() {


		@Override
		public void onPageFinished(WebView view, String url) {
			handlePageFinished(view, url);
		}

	};
	public final webllq lei = this;
	public final webllq 类 = this;

	private void initViews() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent) {

		// A failing csh is ignored, so the WebView and xxbj3 still get their listeners.
		try {
			st.llq(R.id.llq1).csh();
		} catch (Exception e) {
		}
		final WebView webView = (WebView) findViewById(activity, parent, R.id.llq1);

		webView.setWebViewClient(viewClient);
		webView.setWebChromeClient(chromeClient);

		final LinearLayout _xxbj3 = (LinearLayout) findViewById(activity, parent, R.id.xxbj3);
		_xxbj3.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, parent);
	}


}
