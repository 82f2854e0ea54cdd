// Stand-in for the app builder's helper-class base (i.app.iClass): helper fields bound to the activity that the given AppInfo belongs to.
package i.app;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.zf;

public class iClass {
	public final AppInfo _APPINFO;
	public final gj gj;
	public final st st;
	public final zf zf = new zf();
	public final wl wl;
	public final wj wj;

	public iClass(AppInfo ai) {
		_APPINFO = ai;
		gj = new gj(ai);
		st = new st(ai);
		wl = new wl(ai);
		wj = new wj(ai);
	}
}
