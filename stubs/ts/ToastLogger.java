// Stand-in for the local helper ts.ToastLogger: shows the text as a toast and writes it to the log.
package ts;

import android.util.Log;
import android.widget.Toast;

public class ToastLogger {
	private static final String TAG = "ToastLogger";

	public static void info(String text) {
		Log.i(TAG, text);
		Toast.makeText(ts_2.app(), text, Toast.LENGTH_SHORT).show();
	}

	public static void error(String text) {
		Log.e(TAG, text);
		Toast.makeText(ts_2.app(), text, Toast.LENGTH_SHORT).show();
	}
}
