// Stand-in for the app builder's ViewPager wrapper (hdct); jm makes one page per (class, layout) and binds the page classes.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import i.runlibrary.app.AppInfo;

public class hdct extends kj {
	public final ViewPager st;

	public hdct(AppInfo ai, View v) {
		super(ai, v);
		st = (ViewPager) v;
	}

	public View[] jm(Class<?>[] pages, int[] layouts) {
		Activity host = ai.act();
		final View[] out = new View[pages.length];
		for (int i = 0; i < pages.length; i++) {
			out[i] = LayoutInflater.from(st.getContext()).inflate(layouts[i], st, false);
			hook(host, pages[i], out[i]);
		}
		st.setOffscreenPageLimit(Math.max(1, out.length - 1));
		st.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return out.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

			@Override
			public Object instantiateItem(ViewGroup c, int i) {
				c.addView(out[i]);
				return out[i];
			}

			@Override
			public void destroyItem(ViewGroup c, int i, Object o) {
				c.removeView((View) o);
			}
		});
		return out;
	}

	public void zsjm(int i) {
		st.setCurrentItem(i);
	}
}
