/*
 * Draws the scan overlay on each invalidation. The overlay is a centred square five eighths of the
 * smaller view side, with the area around it dimmed, a white border and a blue bar that moves down
 * 6 pixels per draw. Every onDraw schedules a redraw of the square after ANIMATION_DELAY
 * milliseconds, so the bar animates by itself once the view is first drawn. drawViewfinder forces
 * a full redraw.
 */
package com.velvotro.business.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the preview outside a centred square and draws a moving scan line inside it.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int lineY;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080x1920 view, the side is 1080*5/8 = 675, giving a left of 202 and a top of 622.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four rectangles cover the areas above, left of, right of and below the square without
        // overlapping it, so the square stays undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(frame, paint);

        // The bar restarts at the top once it passes the bottom, or when a resize moves the square
        // away from it.
        if (lineY < frame.top || lineY > frame.bottom) {
            lineY = frame.top;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2E9BFF);
        canvas.drawRect(frame.left + 4, lineY, frame.right - 4, lineY + 4, paint);
        lineY += 6;

        // Only the square's bounds are requested for the animation redraw.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
