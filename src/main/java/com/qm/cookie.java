/*
 * Provides static helpers over Android's CookieManager singleton. Both methods turn cookie
 * acceptance on first: set then stores a cookie string for a URL, and get returns the cookie
 * stored for a URL. Neither method uses the instance fields.
 */
package com.qm;

import android.webkit.CookieManager;
import android.webkit.WebView;

public class cookie {
  public String url = "http://0.0.0.0:8088";
  public WebView view;
  public static boolean set(String url, String cookie) {
      boolean result;
      final CookieManager cookieManager = CookieManager.getInstance();
      // set returns false only when getInstance returned null; otherwise it returns true without
      // checking the outcome of setCookie.
      if (cookieManager == null) {
          result = false;
      } else {
          cookieManager.setAcceptCookie(true);
          cookieManager.setCookie(url,cookie);
          result = true;
      }
      return result;
  }
public static String get(String url) {
      final CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      return cookieManager.getCookie(url);
}
}
