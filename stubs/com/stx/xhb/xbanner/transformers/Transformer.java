// Stand-in for XBanner's Transformer: the page effects a banner can use (Scale: side pages shrink and fade).
package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum Transformer {
	Scale {
		@Override
		public ViewPager.PageTransformer create() {
			return new ViewPager.PageTransformer() {
				public void transformPage(View page, float position) {
					float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
					page.setScaleX(scale);
					page.setScaleY(scale);
					page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) * 0.5f));
				}
			};
		}
	};

	public abstract ViewPager.PageTransformer create();
}
