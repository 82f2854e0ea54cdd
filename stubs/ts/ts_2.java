// Stand-in for the local toast helper ts.ts_2: error and warning toasts that show at once, and a success toast (text only; the icon flag is not drawn) handed back for show(); the context is the running application.
package ts;

import android.content.Context;
import android.widget.Toast;

public class ts_2 {
	static Context app() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("no application", e);
		}
	}

	public static void error(String text) {
		Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
	}

	public static void warning(String text) {
		Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
	}

	public static Toast success(String text, int duration, boolean withIcon) {
		return Toast.makeText(app(), text, duration);
	}
}
