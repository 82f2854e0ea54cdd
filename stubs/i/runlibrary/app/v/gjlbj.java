// Stand-in for the app builder's Toolbar wrapper (gjlbj) and its navigation-button controller (gjlbj.gjl).
// The screens have no action bar: the bound toolbar carries the screen's options menu, in its overflow.
package i.runlibrary.app.v;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toolbar;

import i.runlibrary.app.AppInfo;

public class gjlbj extends kj {
	public gjlbj(AppInfo ai, View v) {
		super(ai, v);
		if (v instanceof android.support.v7.widget.Toolbar) {
			android.support.v7.widget.Toolbar t = (android.support.v7.widget.Toolbar) v;
			t.getMenu().clear();
			ai.act().onCreateOptionsMenu(t.getMenu());
			t.setOnMenuItemClickListener(ai.act()::onOptionsItemSelected);
		}
	}

	public gjl gjl() {
		return new gjl();
	}

	public void bt(final Object title) {
		ui(() -> {
			if (v instanceof Toolbar) ((Toolbar) v).setTitle(String.valueOf(title));
			else ((android.support.v7.widget.Toolbar) v).setTitle(String.valueOf(title));
		});
	}

	public void btys(final String color) {
		ui(() -> {
			int c = Color.parseColor(color);
			if (v instanceof Toolbar) ((Toolbar) v).setTitleTextColor(c);
			else ((android.support.v7.widget.Toolbar) v).setTitleTextColor(c);
		});
	}

	public class gjl {
		private boolean show, arrow, on = true;

		private void icon() {
			Drawable d = null;
			if (show && arrow) {
				TypedArray a = v.getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
				d = a.getDrawable(0);
				a.recycle();
			}
			if (v instanceof Toolbar) ((Toolbar) v).setNavigationIcon(d);
			else ((android.support.v7.widget.Toolbar) v).setNavigationIcon(d);
		}

		public void zanxs(boolean b) {
			show = b;
			icon();
		}

		public void zanxjt(boolean b) {
			arrow = b;
			icon();
		}

		public void zanky(boolean b) {
			on = b;
		}

		public void zanjtsj(final View.OnClickListener l) {
			View.OnClickListener g = x -> {
				if (on) l.onClick(x);
			};
			if (v instanceof Toolbar) ((Toolbar) v).setNavigationOnClickListener(g);
			else ((android.support.v7.widget.Toolbar) v).setNavigationOnClickListener(g);
		}

		public void bt(Object title) {
			gjlbj.this.bt(title);
		}
	}
}
