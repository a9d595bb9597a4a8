/*
 * Image view that draws a MaterialBackgroundDetector ripple over its image and delays its clicks
 * until the ripple fades. Touch, size and draw calls are forwarded to the detector. When the
 * framework calls performClick or performLongClick, the request is only recorded, and the
 * detector's callbacks later run the real click through the superclass methods.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * MaterialImageView.
 */
public class MaterialImageView extends ImageView implements
        MaterialBackgroundDetector.RippleCallback {
    
    //Ripple
    private MaterialBackgroundDetector ripple;

    public MaterialImageView(Context context) {
        super(context);
        initRipple(null, 0);
    }

    public MaterialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple(attrs, 0);
    }

    public MaterialImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initRipple(attrs, defStyle);
    }

    private void initRipple(AttributeSet attrs, int defStyle) {
        //初始化ripple
        ripple = new MaterialBackgroundDetector(getContext(), this, this, Color.BLACK);
    }

    @Override
    public void onClickReleased() {
        // Calls ImageView's performClick directly, bypassing the override that would only record
        // the click again.
        super.performClick();
    }

    @Override
    public void onLongPressReleased() {
        super.performLongClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        ripple.drawRipple(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ripple.setSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so its click detection can reach performClick; the detector then
        // decides the return value.
        return ripple.onRippleTouch(event, super.onTouchEvent(event));
    }

    @Override
    public boolean performClick() {
        return ripple.consumePendingClick();
    }

    @Override
    public boolean performLongClick() {
        return ripple.consumePendingLongClick();
    }


}
