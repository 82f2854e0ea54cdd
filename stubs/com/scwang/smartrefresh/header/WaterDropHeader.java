// Stand-in for com.scwang.smartrefresh's WaterDropHeader: a water-drop shaped refresh header drawn in code.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class WaterDropHeader extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public WaterDropHeader(Context context) {
		super(context);
		paint.setColor(0xFF4FC3F7);
		setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A fixed drop sized by view height; the library's header stretches with the pull
		// distance.
		float cx = getWidth() / 2f, h = getHeight(), r = h / 4f;
		path.reset();
		path.moveTo(cx, h / 8f);
		path.lineTo(cx - r, h / 2f);
		path.lineTo(cx + r, h / 2f);
		path.close();
		canvas.drawPath(path, paint);
		canvas.drawCircle(cx, h / 2f + r / 2f, r, paint);
	}
}
