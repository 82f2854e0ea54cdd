// Stand-in for XBanner's XBanner: a ViewPager carousel with one page (inflated from the given layout) per model, item clicks, an image-loading callback and auto play.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
	public interface OnItemClickListener {
		void onItemClick(XBanner banner, Object model, View view, int position);
	}

	public interface XBannerAdapter {
		void loadBanner(XBanner banner, Object model, View view, int position);
	}

	private static final long INTERVAL_MS = 3000;
	private final ViewPager pager;
	private final List<Object> models = new ArrayList<>();
	private final List<String> tips = new ArrayList<>();
	private View[] pages = new View[0];
	private int layoutRes;
	private OnItemClickListener clickListener;
	private XBannerAdapter loader;
	private boolean playing;

	private final Runnable next = new Runnable() {
		public void run() {
			if (!playing) return;
			if (!models.isEmpty()) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
			postDelayed(this, INTERVAL_MS);
		}
	};

	public XBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setPageTransformer(Transformer transformer) {
		pager.setPageTransformer(false, transformer.create());
	}

	public void setData(int layoutRes, List<String> models, List<String> tips) {
		this.layoutRes = layoutRes;
		this.models.clear();
		this.models.addAll(models);
		this.tips.clear();
		if (tips != null) this.tips.addAll(tips);
		pages = new View[this.models.size()];
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return XBanner.this.models.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				View v = page(position);
				container.addView(v);
				return v;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	/** Sets the loader and runs it on every page already made. */
	public void loadImage(XBannerAdapter adapter) {
		loader = adapter;
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) adapter.loadBanner(this, models.get(i), pages[i], i);
		}
	}

	public void startAutoPlay() {
		if (playing) return;
		playing = true;
		postDelayed(next, INTERVAL_MS);
	}

	public void stopAutoPlay() {
		playing = false;
		removeCallbacks(next);
	}

	private View page(final int position) {
		if (pages[position] != null) return pages[position];
		final View v = LayoutInflater.from(getContext()).inflate(layoutRes, pager, false);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (clickListener != null) clickListener.onItemClick(XBanner.this, models.get(position), v, position);
			}
		});
		if (position < tips.size()) v.setContentDescription(tips.get(position));
		pages[position] = v;
		if (loader != null) loader.loadBanner(this, models.get(position), v, position);
		return v;
	}
}
