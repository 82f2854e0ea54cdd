/*
 * Shows a web page in the llq1 view and lets its file inputs use the system content picker.
 * onCreate wires views through initViews, turns on JavaScript and pinch zoom, and installs a
 * chrome client whose chooser hooks store the page's callback in uploadFile or uploadFiles and
 * start a picker with request code 0. It then calls set, which copies the HYBBS_HEX cookie and
 * loads qd.url plus "/?post.html". onActivityResult hands the picked Uri, or null, to the stored
 * callback and clears it.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;

public class webfatie extends iActivity
{

    public static String hqdz = null;
    public  gjlbj gjl;
	public  i.runlibrary.app.v.llq llq;
    public  ValueCallback<Uri> uploadFile;
    public  ValueCallback<Uri[]> uploadFiles;
    public  Uri uri;
	public  int REQUEST_CAMERA = 1, REQUEST_CHOOSE = 2;
	public  Uri cameraUri;
    /**
     * Set to true the first time handleShouldOverrideUrlLoading sees a URL other than the post
     * page, so gj.ts and gj.gb run at most once for this activity instance.
     */
    public  boolean ftp=false;
    public Object llqkj=null;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// 使用 XML 布局
		setContentView(R.layout.webfatie);
		// 初始化所有 XML 定义的视图
		initViews();
        // initViews has already run, so the client set below is installed after chromeClient and
        // is the one left in place if both target the same WebView.
        llq = st.llq(R.id.llq1);
        llq.st.setWebChromeClient(new WebChromeClient());
        llq.st.setWebChromeClient(new WebChromeClient(){
                // All three openFileChooser overloads behave alike: acceptType and capture are
                // ignored, the callback is stored, and a chooser over ACTION_GET_CONTENT for any
                // MIME type starts with request code 0.
                public void openFileChooser(ValueCallback<Uri> callback, String acceptType)
                {
                    uploadFile = callback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "test"), 0);
                }

                public void openFileChooser(ValueCallback<Uri> callback)
                {
                    uploadFile = callback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "test"), 0);
                }

                public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture)
                {
                    uploadFile = callback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "test"), 0);
                }

                // Returning true tells the WebView that this method takes over, so
                // filePathCallback must later get one onReceiveValue call, which onActivityResult
                // makes; params is not read, so every file type is offered.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params)
                {
                    uploadFiles = filePathCallback;
                    Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "test"), 0);
                    return true;
                }

                // It also replaces chromeClient, so progress is handled here.
                @Override
                public void onProgressChanged(WebView view, int progress)
                {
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
     * Sets the cookie on the calling thread, then hands the page load to gj.jmxc; h is the view
     * that loads it. For a qd.url of X, the cookie is set for X and the page loaded is
     * X/?post.html, with qd.url read again when the Runnable runs.
     */
    public void set(final i.runlibrary.app.v.llq h)
	{
		// Appending "" turns a null qd.url into the text "null" instead of throwing. hex behaves
		// the same way in the cookie value, giving "HYBBS_HEX=null".
		String url=qd.url + "";
		String cookies= wl.hq(url+"");
		String hex= zf.qc(cookies, "HYBBS_HEX=", null);
		cookie.set(url,"HYBBS_HEX=" + hex);
		cookie.get(url);
		gj.jmxc(new Runnable(){

				@Override
				public void run()
				{
					h.zrwz(qd.url + "/?post.html");
				}
			});
	}
    /**
     * The callbacks are answered only for RESULT_OK with request code 0 or for RESULT_CANCELED;
     * any other result code leaves them stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each callback is cleared after its value is sent, so one
        // picker session never delivers twice.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
            case 0:
                if (uploadFile != null)
                {


                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null)
                {


                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
                break;
            default:
                break;
            }
        else if (resultCode == RESULT_CANCELED)
        {
            // Null tells the WebView that no file was chosen, which frees the page's file input
            // for another try.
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
    /**
     * Returns false without calling super, so the onKeyDown handling of iActivity and Activity is
     * skipped for every key and the event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
    /**
     * Example: with qd.url X, a load of X/?post.html passes the first check untouched; the first
     * load of any other URL sets ftp and calls gj.ts and gj.gb, and the scheme checks below still
     * decide whether the view loads it.
     */
    private boolean handleShouldOverrideUrlLoading(WebView view, String url)
    {
		if(!zf.dy(url,qd.url + "/?post.html")&&!ftp){ 
			ftp=true;
			gj.ts("编辑成功");
			gj.gb();
		}
        if (url.startsWith("http"))
        {
            return false;
        }
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }
        catch (Exception e)
        {
            // If startActivity throws, for example when no app matches, gj.ts is called and true
            // is still returned, so the view does not try to load the scheme itself.
            gj.ts("没有安装该软件");
            return true;
        }

    }

    private WebViewClient viewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return handleShouldOverrideUrlLoading(view, url); 
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            handlePageFinished(view, url);
        }

    };

    private void handlePageFinished(WebView view, String url)
    {
        st.xxbj(R.id.xxbj2).kjd("gone");
    }

    private WebChromeClient chromeClient = new WebChromeClient(){

        @Override
        public void onProgressChanged(WebView view, int progress)
        {
            handleProgressChanged(view, progress);
        }


    };

    /**
     * progress runs from 0 to 100 and every value goes to gj.sc; at 100, xxbj2 gets the same
     * kjd("gone") call as in handlePageFinished, so either event alone is enough.
     */
    private void handleProgressChanged(WebView view, int progress)
    {
        gj.sc(progress);
        if (progress == 100)
        {
            st.xxbj(R.id.xxbj2).kjd("gone");
        }
    }
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            handleClick(view);
        }

    };

    private void handleClick(View view)
    {
        gj.gb();
    }
	

	public final webfatie lei = this;
	public final webfatie 类 = this;

	private void initViews() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent) {
		
		// Any exception from csh is dropped, so the WebView and xxbj3 wiring below still happens.
		try{
			st.llq(R.id.llq1).csh();
		}catch(Exception e){
		}
		final WebView webView = (WebView) findViewById(activity, parent, R.id.llq1);
		
		webView.setWebViewClient(viewClient);
		webView.setWebChromeClient(chromeClient);
		
		final LinearLayout _xxbj3 = (LinearLayout) findViewById(activity, parent, R.id.xxbj3);
		_xxbj3.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, parent);
	}


}
