// Stand-in for the app builder's TextView wrapper (wb).
package i.runlibrary.app.v;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import i.runlibrary.app.AppInfo;

public class wb extends kj {
	public final TextView st;
	public final Ev sj;

	public wb(AppInfo ai, View v) {
		super(ai, v);
		st = (TextView) v;
		sj = new Ev(v);
	}

	public String zf() {
		return st.getText().toString();
	}

	public void zf(final Object x) {
		ui(() -> st.setText(String.valueOf(x)));
	}

	public void zfhtml(final Object x) {
		ui(() -> st.setText(Html.fromHtml(String.valueOf(x))));
	}

	public void kjd(Object x) {
		vis(x);
	}

	public void bwxgys(final String color) {
		ui(() -> st.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor(color)), st.getBackground(), null)));
	}
}
