// Stand-in for the app builder's WebView wrapper (llq).
package i.runlibrary.app.v;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.runlibrary.app.AppInfo;

public class llq extends kj {
	public final WebView st;

	public llq(AppInfo ai, View v) {
		super(ai, v);
		st = (WebView) v;
	}

	public void csh() {
		WebSettings s = st.getSettings();
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		// Keeps links in the view; a client the screen already set stays.
		if (st.getWebViewClient() == null || st.getWebViewClient().getClass() == WebViewClient.class) st.setWebViewClient(new WebViewClient());
	}

	// "$name" is a file of the app's private files (tzxq writes its page template there).
	public void zrwz(String url) {
		st.loadUrl(url.startsWith("$") ? "file://" + new java.io.File(st.getContext().getFilesDir(), url.substring(1)) : url);
	}

	public String wz() {
		return st.getUrl();
	}

	public String bt() {
		return st.getTitle();
	}

	public boolean kht() {
		return st.canGoBack();
	}

	public void kzqjht(int n) {
		st.goBackOrForward(n);
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void wbjsb(Object px) {
		top(px);
	}
}
