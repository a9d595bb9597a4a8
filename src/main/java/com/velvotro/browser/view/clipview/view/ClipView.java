/*
 * Dims the whole view except a square, or the circle inside that square, then outlines the clear
 * area. getClipRect gives the same square that the drawing uses, so a cropper can read the frame's
 * bounds from it.
 */
package com.velvotro.browser.view.clipview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over the picture: a dimmed surround with a clear circle or square in the middle.
 */
public class ClipView extends View {

    public enum ShapeType {
        CIRCLE, RECTANGLE
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * CIRCLE by default; each setter redraws at once through invalidate.
     */
    private ShapeType clipType = ShapeType.CIRCLE;
    /**
     * Stroke width in pixels for the white outline.
     */
    private int clipBorderWidth = 1;
    private float mHorizontalPadding;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setClipType(ShapeType clipType) {
        this.clipType = clipType;
        invalidate();
    }

    public void setClipBorderWidth(int clipBorderWidth) {
        this.clipBorderWidth = clipBorderWidth;
        invalidate();
    }

    public void setmHorizontalPadding(float horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    public Rect getClipRect() {
        // The frame is as wide as the view minus both paddings and is centred vertically. Width
        // 1080, padding 40 and height 1600 give size 1000, left 40, top 300, so the rect is (40,
        // 300, 1040, 1300).
        int size = (int) (getWidth() - 2 * mHorizontalPadding);
        int left = (int) mHorizontalPadding;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getClipRect();
        path.reset();
        if (clipType == ShapeType.CIRCLE) {
            // The circle fits inside the square, with radius half its width.
            path.addCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, Path.Direction.CW);
        } else {
            path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        }
        canvas.save();
        // clipOutPath removes the shape from the drawable area, so drawColor darkens only the
        // surround with semi-transparent black.
        canvas.clipOutPath(path);
        canvas.drawColor(Color.parseColor("#a8000000"));
        canvas.restore();
        // The outline is drawn after restore, so the clip does not cut it away.
        borderPaint.setStrokeWidth(clipBorderWidth);
        canvas.drawPath(path, borderPaint);
    }
}
