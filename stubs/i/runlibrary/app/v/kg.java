// Stand-in for the app builder's switch wrapper (kg).
package i.runlibrary.app.v;

import android.view.View;
import android.widget.CompoundButton;

import i.runlibrary.app.AppInfo;

public class kg extends kj {
	public kg(AppInfo ai, View v) {
		super(ai, v);
	}

	public boolean xzzt() {
		return ((CompoundButton) v).isChecked();
	}

	public void xzzt(final boolean on) {
		ui(() -> ((CompoundButton) v).setChecked(on));
	}
}
