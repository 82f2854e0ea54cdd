// Stand-in for the local tab helper xg.db: fills a MagicIndicator with one title per page, switches the ViewPager on a tap and marks the title of the page shown.
package xg;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class db {
	private static final int SELECTED = 0xFF222222;
	private static final int NORMAL = 0xFF999999;

	/** Profile tabs. */
	public static void xg6(MagicIndicator indicator, ViewPager pager, String[] titles, Activity activity) {
		bind(indicator, pager, titles, activity);
	}

	/** Home tabs. */
	public static void xg9(MagicIndicator indicator, ViewPager pager, String[] titles, Activity activity) {
		bind(indicator, pager, titles, activity);
	}

	private static void bind(MagicIndicator indicator, final ViewPager pager, String[] titles, Activity activity) {
		indicator.removeAllViews();
		final TextView[] tabs = new TextView[titles.length];
		int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
		for (int i = 0; i < titles.length; i++) {
			final int page = i;
			TextView t = new TextView(activity);
			t.setText(titles[i]);
			t.setTextSize(16);
			t.setGravity(Gravity.CENTER);
			t.setPadding(pad, pad, pad, pad);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			indicator.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			tabs[i] = t;
		}
		mark(tabs, pager.getCurrentItem());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mark(tabs, position);
			}
		});
	}

	private static void mark(TextView[] tabs, int selected) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == selected ? SELECTED : NORMAL);
			tabs[i].setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
		}
	}
}
