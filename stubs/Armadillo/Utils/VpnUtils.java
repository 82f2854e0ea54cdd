// Stand-in for Armadillo.Utils.VpnUtils: true when the active network is a VPN or a tun/ppp network interface is up.
package Armadillo.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class VpnUtils {
	public boolean isVpnConnected() {
		try {
			Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null && Build.VERSION.SDK_INT >= 23) {
				Network n = cm.getActiveNetwork();
				NetworkCapabilities caps = n == null ? null : cm.getNetworkCapabilities(n);
				if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true;
			}
		} catch (Exception e) {
			// no application or no permission to read the network: fall back to the interfaces
		}
		try {
			if (NetworkInterface.getNetworkInterfaces() == null) return false;
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				String name = ni.getName();
				if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
