// Stand-in for the app builder's string helper (zf): literal cut, split, replace, tests and JSON parsing.
package i.runlibrary.app;

import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zf {
	private static final Random RND = new Random();

	static String s(Object x) {
		return x == null ? "" : String.valueOf(x);
	}

	// Text between the first a (null: the start) and the next b (null: the end); "" when a marker is missing.
	public String qc(Object x, String a, String b) {
		String t = s(x);
		int i = 0;
		if (a != null) {
			i = t.indexOf(a);
			if (i < 0) return "";
			i += a.length();
		}
		int j = t.length();
		if (b != null) {
			j = t.indexOf(b, i);
			if (j < 0) return "";
		}
		return t.substring(i, j);
	}

	public String qc(Object x, String a) {
		return qc(x, a, null);
	}

	public String qc(Object x, int from) {
		String t = s(x);
		return from >= 0 && from <= t.length() ? t.substring(from) : "";
	}

	public String th(Object x, String find, Object repl) {
		return s(x).replace(find, s(repl));
	}

	public String[] fg(Object x, String sep) {
		return s(x).split(Pattern.quote(sep), -1);
	}

	public boolean cz(Object x, String sub) {
		return sub != null && s(x).contains(sub);
	}

	// Equality of the string forms; null counts as "".
	public boolean dy(Object a, Object b) {
		return s(a).equals(s(b));
	}

	public String qctwkg(Object x) {
		return s(x).trim();
	}

	public boolean cjw(Object x, String end) {
		return s(x).endsWith(end);
	}

	public boolean ckt(Object x, String start) {
		return s(x).startsWith(start);
	}

	public int dc(Object x, String sub) {
		return s(x).lastIndexOf(sub);
	}

	public long sjs(int min, int max) {
		return min + (long) (RND.nextDouble() * ((long) max - min + 1));
	}

	public json json(Object x) {
		return new json(s(x));
	}

	// The app builder's parsed-JSON handle (zf.json, returned by zf.json(text)).
	public static class json {
		public JSONObject json;

		json(String text) {
			// no reply (null, given as ""): an empty object, so that callers reach their own null branch after parsing
			json = text.isEmpty() ? new JSONObject() : obj(text);
		}

		private static JSONObject obj(Object o) {
			if (o instanceof JSONObject) return (JSONObject) o;
			try {
				return new JSONObject(String.valueOf(o));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}

		// The value under the key; null when missing or JSON null.
		public Object hq(Object o, String key) {
			Object v = obj(o).opt(key);
			return v == JSONObject.NULL ? null : v;
		}

		public JSONArray dxlb(Object o, String key) {
			Object v = obj(o).opt(key);
			if (v instanceof JSONArray) return (JSONArray) v;
			try {
				return new JSONArray(String.valueOf(v));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}

		public int cd(Object o) {
			return o instanceof JSONArray ? ((JSONArray) o).length() : obj(o).length();
		}

		public JSONObject dx(JSONArray a, Object i) {
			return obj(a.opt(Integer.parseInt(String.valueOf(i))));
		}

		// On an object, n (1..cd) names the key "n": the friend-list answer is an object keyed "1".."N".
		public JSONObject dx(JSONObject o, int n) {
			return obj(o.opt(String.valueOf(n)));
		}
	}
}
