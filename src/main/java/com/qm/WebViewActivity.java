/*
 * Shows a web page. onCreate inflates the layout, gives the llq1 WebView a plain WebViewClient,
 * initialises llq, copies the HYBBS_HEX value from the site's reply into a cookie, and then loads
 * the URL in the lj extra. Back is always consumed here and never reaches super: one branch calls
 * llq.kzqjht(-1), the other gj.gb().
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;

/**
 * 网页: shows the page of extra lj (my's settings long press passes qd.url) with the site's
 * session cookie, keeping links inside.
 */
public class WebViewActivity extends iActivity
{
	public final WebViewActivity lei = this;
	public final WebViewActivity 类 = this;
	public i.runlibrary.app.v.llq llq;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewactivity);
		// This must run after setContentView, because it looks up llq1 in the inflated layout.
		_$_viewAutomaticSettingEvent();
		llq = st.llq(R.id.llq1);
		llq.csh();
		// Carry the site's session cookie over to the web view
		cookie.set(qd.url, "HYBBS_HEX=" + zf.qc(wl.hq(qd.url), "HYBBS_HEX=", null));
		// The cookie is set before the load so the first request already carries it; fullWebView
		// expects HYBBS_HEX= followed by 32 hex characters.
		llq.zrwz(sj.hqtz("lj"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (llq.kht())
			{
				llq.kzqjht(-1);
			}
			else
			{
				gj.gb();
			}
			// Returning true in both branches keeps Back from reaching super.onKeyDown.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		((WebView) findViewById(activity, view, R.id.llq1)).setWebViewClient(new WebViewClient());
		__layoutIsLoaded(activity, view);
	}
}
