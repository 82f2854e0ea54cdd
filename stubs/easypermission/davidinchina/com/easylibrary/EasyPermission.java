// Stand-in for EasyPermission: asks for every permission the manifest requests that is not yet granted; the answer reaches the activity's onRequestPermissionsResult (at once, with empty arrays, if nothing is missing).
package easypermission.davidinchina.com.easylibrary;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class EasyPermission {
	private final Activity activity;
	private int code;

	private EasyPermission(Activity activity) {
		this.activity = activity;
	}

	public static EasyPermission with(Activity activity) {
		return new EasyPermission(activity);
	}

	public EasyPermission code(int requestCode) {
		code = requestCode;
		return this;
	}

	public void request() {
		ArrayList<String> missing = new ArrayList<>();
		try {
			String[] asked = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			if (asked != null) {
				for (String p : asked) {
					if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// the running package always exists
		}
		if (missing.isEmpty()) activity.onRequestPermissionsResult(code, new String[0], new int[0]);
		else ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), code);
	}
}
