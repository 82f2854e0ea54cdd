// Stand-in for the app builder's AppInfo: ties the helpers to their activity, or to the host activity of a row or page instance.
package i.runlibrary.app;

import android.app.Activity;

public class AppInfo {
	private final Activity self;
	private Activity host;

	public AppInfo(Activity self) {
		this.self = self;
	}

	public void host(Activity a) {
		host = a;
	}

	public Activity act() {
		return host != null ? host : self;
	}
}
