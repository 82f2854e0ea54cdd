// Stand-in for InsLoadingView's InsLoadingView: an ImageView (the avatar) with a coloured ring drawn around it.
package com.qintong.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class InsLoadingView extends ImageView {
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

	public InsLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		ring.setColor(0xFFE1306C);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A static one-colour ring; the library's view draws a spinning gradient ring.
		float r = Math.min(getWidth(), getHeight()) / 2f - ring.getStrokeWidth() / 2;
		if (r > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ring);
	}
}
