/*
 * Records a freehand path from the touch-down point. When drawn, it strokes the path in CLEAR
 * mode, so the covered pixels become transparent on the target canvas. extend adds a straight
 * segment to each new point, and draw builds a new paint from the stored width each time.
 */
package org.cyberio.apps.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A stroke that clears the layer it is drawn on, so what lies beneath shows through.
 */
class EraseAction extends DrawAction {

	Path path;
	float strokeWidth;

	EraseAction(float x, float y, float size) {
		super();
		this.path = new Path();
		this.strokeWidth = size;
		path.moveTo(x, y);
		// The zero-length segment makes a single touch draw a round dot, because of the round
		// caps.
		path.lineTo(x, y);
	}

	@Override
	public void draw(Canvas c) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// CLEAR ignores colour, so the inherited color field plays no part here.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		c.drawPath(path, paint);
	}

	@Override
	public void extend(float x, float y) {
		path.lineTo(x, y);
	}
}
