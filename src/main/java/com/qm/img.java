/*
 * Exposes tp to page JavaScript via @JavascriptInterface; it stores the given URL in static
 * index.url, then calls gj.tz("llq").
 */
package com.qm;

import android.webkit.JavascriptInterface;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

//js
public class img extends iClass
{

	


	public final img lei = this;
    public final img 类 = this;
	public img(final AppInfo appInfo){
		super(appInfo);
	}

	@JavascriptInterface
	public void tp(String url){
			index.url = url;
            gj.tz("llq");
    }
}
