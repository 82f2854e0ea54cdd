// Stand-in for the app builder's parsed-JSON handle (zf.json, returned by zf.json(text)).
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zf$json {
	public JSONObject json;

	zf$json(String text) {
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
