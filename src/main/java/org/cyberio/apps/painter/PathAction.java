/*
 * Freehand stroke action: a Path that starts at the touch point and grows with extend, drawn with
 * round joins and caps and 30 px corner smoothing. Effect 2 adds a 20 px normal blur, effect 3
 * lowers alpha to 150, and other codes draw plain.
 */
package org.cyberio.apps.painter;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

class PathAction extends DrawAction {

	Path path;
	float strokeWidth;
	int effect;

	PathAction(float x, float y, float size, int color, int effect) {
		super(color);
		this.path = new Path();
		this.strokeWidth = size;
		path.moveTo(x, y);
		// The zero-length segment gives the path a first segment even before extend is called.
		path.lineTo(x, y);
		this.effect = effect;
	}

	@Override
	public void draw(Canvas c) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setPathEffect(new CornerPathEffect(30));
		switch(effect) {
		case 2:
			paint.setMaskFilter(new BlurMaskFilter(20f,
					BlurMaskFilter.Blur.NORMAL));
			break;
		case 3:
			paint.setAlpha(150);
			break;
		}
		c.drawPath(path, paint);
	}

	@Override
	public void extend(float x, float y) {
		path.lineTo(x, y);
	}
}
