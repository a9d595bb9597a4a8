/*
 * Draws a bitmap through its own Matrix and lets the user drag it with one finger and pinch-zoom
 * it with two. onTouchEvent updates the shared state (scale, translation, scaled size, scaleRatio
 * and the pinch midpoint), picks touchMode and invalidates; onDraw then rebuilds the matrix in
 * drawFit, drawZoom or drawDrag by that mode. touchMode starts at MODE_FIT, where drawFit sizes
 * the bitmap to the view and sets minScale, and afterwards only onTouchEvent changes it. Scale
 * stays between minScale and four times minScale.
 */
package com.velvotro.browser.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that draws its bitmap itself and supports dragging and pinch zooming.
 */
public class ZoomImageView extends ImageView {

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();

    private final static int MODE_FIT = 1;
    private final static int MODE_ZOOM_OUT = 2;
    private final static int MODE_ZOOM_IN = 3;
    private final static int MODE_DRAG = 4;

    /**
     * -1 in both marks that no previous single-finger position is known; the next move then starts
     * from its own position with a zero delta.
     */
    private float lastX = -1;
    private float lastYRaw = -1;
    private float deltaX;
    private float deltaY;

    private int viewWidth;
    private int viewHeight;

    /**
     * The bitmap's size at the current scale, used to limit drags and to choose between centering
     * and midpoint-anchored zoom.
     */
    private float scaledWidth;
    private float scaledHeight;

    /**
     * Finger spacing at the last applied pinch step, first set when the second finger lands.
     */
    private double lastDistance;
    private float scale;
    /**
     * Scale that fits the bitmap inside the view, set by drawFit; it is the pinch lower bound, and
     * four times it is the upper bound.
     */
    private float minScale;
    /**
     * Ratio of the new to the previous scale in the last applied pinch step; drawZoom
     * uses it to keep the pinch midpoint fixed.
     */
    private float scaleRatio;

    private int touchMode = MODE_FIT;
    private float translateX;
    private float translateY;
    private float midX;
    private float midY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void calculateMidPoint(MotionEvent ev) {
        float x0 = ev.getX(0);
        float y0 = ev.getY(0);
        float x1 = ev.getX(1);
        float y1 = ev.getY(1);
        midX = (x0 + x1) / 2;
        midY = (y0 + y1) / 2;
    }

    private double spacing(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private void drawFit(Canvas canvas) {

        if (bitmap == null) {
            return;
        }

        matrix.reset();

        int bmW = bitmap.getWidth();
        int bmH = bitmap.getHeight();

        // A bitmap no larger than the view is drawn unscaled and centered; minScale is then 1, so
        // pinching can grow it up to 4x.
        if (bmW <= viewWidth && bmH <= viewHeight) { // Bitmap fits inside the view,
            // just draw bitmap in the center
            float centerX = (viewWidth - bitmap.getWidth()) / 2.0f;
            float centerY = (viewHeight - bitmap.getHeight()) / 2.0f;
            matrix.postTranslate(centerX, centerY);
            translateX = centerX;
            translateY = centerY;

            minScale = 1;
            scale = minScale;

            scaledWidth = bmW;
            scaledHeight = bmH;

        } else if ((long) bmW * viewHeight > (long) bmH * viewWidth) { // Image view is
            // small in the
            // horizontal
            // direct
            // statistic the ratio
            float ratio = viewWidth / (bmW * 1.0f);
            // The aspect ratios are compared by cross-multiplying in long to avoid int overflow,
            // and a bitmap relatively wider than the view is scaled to the view width: a 2000x1000
            // bitmap in a 1000x1000 view gets ratio 0.5 and is drawn 1000x500, centered at y 250.
            matrix.postScale(ratio, ratio);

            // auto center vertical direction
            float centerY = (viewHeight - (bmH * ratio)) / 2.0f;
            matrix.postTranslate(0, centerY);

            translateY = centerY;
            minScale = ratio;
            scale = ratio;
        } else { // ImageView is small in the vertical direction
            // Otherwise height is the limit: ratio is view height over bitmap height and the image
            // is centered horizontally.
            float ratio = viewHeight / (bmH * 1.0f);
            matrix.postScale(ratio, ratio);

            // auto center horizontal direction
            float centerX = (viewWidth - (bmW * ratio)) / 2.0f;
            matrix.postTranslate(centerX, 0);

            translateX = centerX;
            minScale = ratio;
            scale = ratio;
        }

        scaledWidth = bmW * minScale;
        scaledHeight = bmH * minScale;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * The deltas were already limited and added to the translation in onTouchEvent.
     */
    private void drawDrag(Canvas canvas) {
        matrix.reset();
        // Scaling before translating keeps translateX and translateY in view pixels rather than
        // bitmap pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    private void drawZoom(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        float newW = bitmap.getWidth() * scale;
        float newH = bitmap.getHeight() * scale;
        float newTranslateX = 0;
        float newTranslateY = 0;
        // Uses the previous frame's scaledWidth; while the bitmap was narrower than the view it
        // stays centered instead of anchoring to the pinch.
        if (scaledWidth < viewWidth) {
            float cx = (viewWidth - newW) / 2;
            newTranslateX = cx;
        } else {
            // Keeps the image point under the pinch midpoint fixed, t' = mid - (mid - t) * r: with
            // t -100, mid 500 and r 2, cx is -700, and the point once 600 px into the image, now
            // 1200, still sits at 500.
            float cx = translateX * scaleRatio + midX * (1 - scaleRatio);
            // Clamped so the left edge does not move right of the view and the right edge does not
            // move inside it.
            if (cx > 0) {
                cx = 0;
            } else if (viewWidth - cx > newW) {
                cx = viewWidth - newW;
            }
            newTranslateX = cx;
        }
        if (scaledHeight < viewHeight) {
            float cy = (viewHeight - newH) / 2;
            newTranslateY = cy;
        } else {
            float cy = translateY * scaleRatio + midY * (1 - scaleRatio);
            if (cy > 0) {
                cy = 0;
            } else if (viewHeight - cy > newH) {
                cy = viewHeight - newH;
            }
            newTranslateY = cy;
        }

        matrix.postTranslate(newTranslateX, newTranslateY);
        translateX = newTranslateX;
        translateY = newTranslateY;

        scaledWidth = newW;
        scaledHeight = newH;

        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (bitmap == null) {
            return;
        }

        if (touchMode == MODE_FIT) {
            drawFit(canvas);
        } else if (touchMode == MODE_ZOOM_OUT || touchMode == MODE_ZOOM_IN) {
            drawZoom(canvas);
            return;
        } else if (touchMode == MODE_DRAG) {
            drawDrag(canvas);
            return;
        }

        if (bitmap == null) {
            return;
        }

        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes are taken only when the bounds change; drawFit and the drag and zoom limits read
        // them.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // The first move after a reset seeds the last position, so its delta is 0 and
                    // the image does not jump.
                    if (lastX == -1 && lastYRaw == -1) {
                        lastX = currentX;
                        lastYRaw = currentY;
                    }

                    touchMode = MODE_DRAG;

                    deltaX = currentX - lastX;
                    deltaY = currentY - lastYRaw;

                    // A delta that would move the left edge right of 0 or the right edge inside
                    // the view is dropped whole: with translateX -50 and deltaX 80 the image stays
                    // at -50. A bitmap narrower than the view is centered with positive
                    // translateX, so its horizontal drags are always dropped.
                    if (translateX + deltaX > 0) {
                        deltaX = 0;
                    } else if (viewWidth - (translateX + deltaX) > scaledWidth) {
                        deltaX = 0;
                    }

                    if (translateY + deltaY > 0) {
                        deltaY = 0;
                    } else if (viewHeight - (translateY + deltaY) > scaledHeight) {
                        deltaY = 0;
                    }

                    translateX += deltaX;
                    translateY += deltaY;
                    invalidate();

                    lastX = currentX;
                    lastYRaw = currentY;

                } else if (event.getPointerCount() == 2) {
                    calculateMidPoint(event);
                    double newDistance = spacing(event);
                    // A growing spacing sets MODE_ZOOM_OUT and enlarges the image; a shrinking or
                    // equal one sets MODE_ZOOM_IN and shrinks it.
                    if (newDistance > lastDistance) {
                        touchMode = MODE_ZOOM_OUT;
                    } else {
                        touchMode = MODE_ZOOM_IN;
                    }

                    if ((touchMode == MODE_ZOOM_OUT && scale < minScale * 4)
                            || (touchMode == MODE_ZOOM_IN && scale > minScale)) {
                        // The step is applied only while there is room in its direction, and
                        // lastDistance advances only then, so at a limit the base spacing stays
                        // put.
                        scaleRatio = (float) (newDistance / lastDistance);
                        float oldScale = scale;
                        scale = scale * scaleRatio;
                        if (scale > minScale * 4) {
                            scale = minScale * 4;
                        } else if (scale < minScale) {
                            scale = minScale;
                        }
                        // Recomputed after clamping so drawZoom anchors on the real change:
                        // minScale 0.5, scale 1.8 and spacing 100 to 150 give 2.7, clamped to 2.0,
                        // so scaleRatio becomes about 1.11.
                        scaleRatio = scale / oldScale;
                        invalidate();
                        lastDistance = newDistance;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                lastX = -1;
                lastYRaw = -1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = spacing(event);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting pointer, so 2 means one finger remains;
                // clearing the drag origin keeps the image from jumping to that finger.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastYRaw = -1;
                }
                break;
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        // A null bitmap is ignored and the previous one stays.
        if (bitmap == null) {
            return;
        }
        // Stored for onDraw only; ImageView's own drawable is not set, and scale and touchMode are
        // left as they were.
        this.bitmap = bitmap;
        invalidate();
    }
}
