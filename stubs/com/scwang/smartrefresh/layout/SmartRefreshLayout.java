// Stand-in for com.scwang.smartrefresh's SmartRefreshLayout: holds its content child; a pull down at the top refreshes, a push up at the end loads more, autoRefresh starts a refresh (after the header's drop animation, on the main looper), finishRefresh/finishLoadmore end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final int slop;
	private final int trigger;
	private View header;
	private View footer;
	private OnRefreshListener refreshListener;
	private OnLoadmoreListener loadmoreListener;
	private boolean refreshing;
	private boolean loading;
	private boolean dragging;
	private float downY;

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setRefreshHeader(View view) {
		if (header != null) removeView(header);
		header = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		view.setVisibility(refreshing ? VISIBLE : GONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadmoreListener(OnLoadmoreListener listener) {
		loadmoreListener = listener;
	}

	/** Starts a refresh unless one is running; the listener is called from the main looper, so one set just after this call is used. */
	public boolean autoRefresh() {
		if (refreshing || loading) return false;
		begin(true);
		main.postDelayed(new Runnable() {
			public void run() {
				if (!refreshing) return;
				if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
				else finishRefresh(0);
			}
		}, 300);
		return true;
	}

	public void finishRefresh() {
		finishRefresh(0);
	}

	public void finishRefresh(int delayed) {
		end(true, delayed);
	}

	public void finishLoadmore() {
		finishLoadmore(0);
	}

	public void finishLoadmore(int delayed) {
		end(false, delayed);
	}

	private void begin(boolean refresh) {
		if (refresh) {
			refreshing = true;
			if (header == null) setRefreshHeader(new ProgressBar(getContext()));
			header.setVisibility(VISIBLE);
		} else {
			loading = true;
			if (footer == null) {
				footer = new ProgressBar(getContext());
				addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			}
			footer.setVisibility(VISIBLE);
		}
	}

	private void end(final boolean refresh, int delayed) {
		Runnable r = new Runnable() {
			public void run() {
				if (refresh) {
					refreshing = false;
					if (header != null) header.setVisibility(GONE);
				} else {
					loading = false;
					if (footer != null) footer.setVisibility(GONE);
				}
			}
		};
		if (delayed <= 0 && Looper.myLooper() == Looper.getMainLooper()) r.run();
		else main.postDelayed(r, Math.max(delayed, 0));
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v != header && v != footer) return v;
		}
		return null;
	}

	private boolean canStart(float dy) {
		View c = content();
		if (refreshing || loading || c == null) return false;
		if (dy > slop) return refreshListener != null && !c.canScrollVertically(-1);
		if (dy < -slop) return loadmoreListener != null && !c.canScrollVertically(1);
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			dragging = false;
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
			dragging = canStart(e.getY() - downY);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dy = e.getY() - downY;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = e.getY();
				dragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) dragging = canStart(dy);
				if (dragging) content().setTranslationY(dy / 2);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					content().setTranslationY(0);
					if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= trigger) {
						boolean refresh = dy > 0;
						begin(refresh);
						if (refresh) refreshListener.onRefresh(this);
						else loadmoreListener.onLoadmore(this);
					}
				}
				return true;
		}
		return super.onTouchEvent(e);
	}
}
