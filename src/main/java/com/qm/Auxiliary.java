/*
 * Keeps the Lottie tab icons in step with a ViewPager. The constructor adds a page-change listener
 * and then syncs once to the current page. Both paths call xz, which plays the icon at the
 * selected position and rewinds every other icon to its first frame.
 */
package com.qm;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * 底部导航与页面联动: plays the Lottie icon of the tab whose page the pager shows and resets the
 * others. The tab clicks themselves are bound by index, and index passes no tab texts.
 */
public class Auxiliary
{
	public Auxiliary(Activity activity, List<LinearLayout> tabs, List<TextView> texts, final List<LottieAnimationView> icons, ViewPager pager)
	{
		// addOnPageChangeListener keeps index's own setOnPageChangeListener listener working.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				xz(icons, position);
			}
		});
		// The listener fires only on later page changes, so this call lights the icon of the page
		// that is already showing when the bar is built.
		xz(icons, pager.getCurrentItem());
	}

	private static void xz(List<LottieAnimationView> icons, int position)
	{
		// A position outside 0..size-1, such as -1, matches no index, so every icon is rewound and
		// none plays.
		for (int i = 0; i < icons.size(); i++)
		{
			LottieAnimationView icon = icons.get(i);
			if (i == position)
			{
				icon.playAnimation();
			}
			else
			{
				icon.cancelAnimation();
				// cancelAnimation alone leaves an icon on the frame it reached; setProgress(0f)
				// brings it back to the start.
				icon.setProgress(0f);
			}
		}
	}
}
