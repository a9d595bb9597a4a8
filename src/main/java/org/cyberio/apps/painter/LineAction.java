/*
 * Keeps a fixed start point and a movable end point. Each extend moves only the end, so drawing
 * always gives one straight segment from the touch-down point to the latest point, in the
 * inherited colour with round caps.
 */
package org.cyberio.apps.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A straight line from the touch-down point to the latest point.
 */
class LineAction extends DrawAction {

	float startX;
	float startY;
	float endX;
	float endY;
	float strokeWidth;

	LineAction(float x, float y, float size) {
		super();
		// Start and end coincide at first, so a tap without a move draws a round dot.
		this.startX = this.endX = x;
		this.startY = this.endY = y;
		this.strokeWidth = size;
	}

	@Override
	public void draw(Canvas c) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		c.drawLine(startX, startY, endX, endY, paint);
	}

	@Override
	public void extend(float x, float y) {
		endX = x;
		endY = y;
	}
}
