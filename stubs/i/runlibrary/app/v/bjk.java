// Stand-in for the app builder's EditText wrapper (bjk).
package i.runlibrary.app.v;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import i.runlibrary.app.AppInfo;

public class bjk extends wb {
	public final EditText st;

	public bjk(AppInfo ai, View v) {
		super(ai, v);
		st = (EditText) v;
	}

	public void tszf(final String hint) {
		ui(() -> st.setHint(hint));
	}

	public void wbj(final String l, final String t, final String r, final String b) {
		ui(() -> {
			ViewGroup.MarginLayoutParams p = st.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
					? (ViewGroup.MarginLayoutParams) st.getLayoutParams()
					: new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			p.setMargins(dp(l), dp(t), dp(r), dp(b));
			st.setLayoutParams(p);
		});
	}

	public void kbj(final boolean on) {
		ui(() -> {
			st.setFocusable(on);
			st.setFocusableInTouchMode(on);
			st.setCursorVisible(on);
		});
	}

	public void id() {
		st.setId(View.generateViewId());
	}
}
