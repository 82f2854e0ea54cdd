// Stand-in for the BlurView widget (com.lumyuan.lt.seven.Widget): a frosted layer behind its children, drawn as the overlay colour; the blur radius is kept but the content behind is not blurred.
package com.lumyuan.lt.seven.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
	private int overlayColor;
	private float blurRadius;

	public BlurView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void setOverlayColor(int color) {
		overlayColor = color;
		invalidate();
	}

	public void setBlurRadius(float radius) {
		blurRadius = radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(overlayColor);
	}
}
