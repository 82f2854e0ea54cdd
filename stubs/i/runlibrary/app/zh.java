// Stand-in for the app builder's value converter (returned by sj.zh; no name in the app).
package i.runlibrary.app;

public class zh {
	private final Object x;

	zh(Object x) {
		this.x = x;
	}

	public String zstring() {
		return String.valueOf(x);
	}

	public int zint(int def) {
		try {
			return Integer.parseInt(String.valueOf(x).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
