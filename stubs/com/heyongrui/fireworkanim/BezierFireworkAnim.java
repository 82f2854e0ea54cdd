// Stand-in for FireworkAnim's BezierFireworkAnim: a burst of coloured dots that fly out from the given view along Bezier curves and fade, drawn on the window's overlay.
package com.heyongrui.fireworkanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;

public class BezierFireworkAnim {
	private static final int[] COLORS = {0xFFFF5252, 0xFFFFC107, 0xFF4CAF50, 0xFF2196F3, 0xFFE040FB, 0xFFFF9800};
	private static final int DOTS = 12;
	private final float density;

	public BezierFireworkAnim(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public void startAnim(View target) {
		if (!(target.getRootView() instanceof ViewGroup)) return;
		final ViewGroup root = (ViewGroup) target.getRootView();
		int[] t = new int[2], r = new int[2];
		target.getLocationInWindow(t);
		root.getLocationInWindow(r);
		final float x0 = t[0] - r[0] + target.getWidth() / 2f, y0 = t[1] - r[1] + target.getHeight() / 2f;
		final float reach = 40 * density, size = 3 * density;
		final ShapeDrawable[] dots = new ShapeDrawable[DOTS];
		final float[] cx = new float[DOTS], cy = new float[DOTS], ex = new float[DOTS], ey = new float[DOTS];
		for (int i = 0; i < DOTS; i++) {
			double a = 2 * Math.PI * i / DOTS;
			ex[i] = x0 + (float) Math.cos(a) * reach;
			ey[i] = y0 + (float) Math.sin(a) * reach;
			cx[i] = (x0 + ex[i]) / 2;
			cy[i] = (y0 + ey[i]) / 2 - reach / 2;
			dots[i] = new ShapeDrawable(new OvalShape());
			dots[i].getPaint().setColor(COLORS[i % COLORS.length]);
			root.getOverlay().add(dots[i]);
		}
		ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
		anim.setDuration(600);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator a) {
				float p = (Float) a.getAnimatedValue(), q = 1 - p;
				for (int i = 0; i < DOTS; i++) {
					float x = q * q * x0 + 2 * q * p * cx[i] + p * p * ex[i];
					float y = q * q * y0 + 2 * q * p * cy[i] + p * p * ey[i];
					dots[i].setBounds((int) (x - size), (int) (y - size), (int) (x + size), (int) (y + size));
					dots[i].setAlpha((int) (255 * q));
				}
				root.invalidate();
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				for (ShapeDrawable d : dots) root.getOverlay().remove(d);
			}
		});
		anim.start();
	}
}
