// Stand-in for the app builder's activity base (i.app.iActivity): helper fields bound to this activity, or to the host when the runtime uses an instance as a list row or pager page.
package i.app;

import android.app.Activity;
import android.view.View;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iActivity extends Activity {
	public final AppInfo _APPINFO = new AppInfo(this);
	public final gj gj = new gj(_APPINFO);
	public final st st = new st(_APPINFO);
	public final st 视图 = st;
	public final zf zf = new zf();
	public final wl wl = new wl(_APPINFO);
	public final wj wj = new wj(_APPINFO);
	public final sj sj = new sj(_APPINFO);
	public final xt xt = new xt(_APPINFO);

	public View findViewById(Activity a, View root, int id) {
		return root != null ? root.findViewById(id) : a.findViewById(id);
	}

	public void _$_viewAutomaticSettingEvent(Activity a, View root) {
	}

	public void __layoutIsLoaded(Activity a, View root) {
	}
}
