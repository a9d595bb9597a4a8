/*
 * Draws a Material-style touch ripple for a host view that forwards its size, draw, touch and
 * click calls here. A press grows a circle from the touch point toward half the view's diagonal
 * while its centre drifts toward the view centre. Release runs the circle to full size and fades
 * the colour out. ObjectAnimator drives the "radius" and "alpha" properties through setRadius and
 * setAlpha by name, so those setters must keep their names.
 */
package com.velvotro.browser.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.velvotro.browser.utils.ColorAlpha;

/**
 * MaterialDesign背景点击动效.
 */
public class MaterialBackgroundDetector {
    //半径
    private float radius;
    //长按是否pending
    private boolean pendingLongClick;
    //点击是否pending
    private boolean pendingClick;
    //是否按下
    private boolean pressed;
    //动画进行中
    boolean animating;
    //初始点击X
    private float startX;
    //初始点击Y
    private float startY;
    //当前点击X
    private float currentX;
    //当前点击Y
    private float currentY;
    //填充色
    private int fillColor;
    //画笔
    private Paint paint;
    /**
     * Taken from the scaled edge slop; it is used as the starting radius and is added to the
     * centre offset in setRadius.
     */
    private int touchSlop;
    //画笔颜色
    private int paintColor;
    //底色
    private int baseColor;
    //最大半径
    private float maxRadius;
    //长宽
    private int width, height;

    //底部view
    View view;
    //回调
    RippleCallback callback;

    /**
     * view must be assigned before setBaseColor, because that call reaches setAlpha, which
     * invalidates the view.
     */
    public MaterialBackgroundDetector(Context context, View view, RippleCallback callback, int baseColor) {
        this.view = view;
        this.callback = callback;
        setBaseColor(baseColor);
        touchSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    /**
     * 混合填充色
     *
     * @param baseColor     基调色
     * @param colorAlphaVal 色阶
     */
    private int blendFillColor(int baseColor, int colorAlphaVal) {
        return ColorAlpha.withAlpha(baseColor, colorAlphaVal);
    }

    /**
     * 混合画笔色
     *
     * @param baseColor     基调色
     * @param colorAlphaVal 色阶
     */
    private int blendPaintColor(int baseColor, int colorAlphaVal) {
        return ColorAlpha.withAlpha(baseColor, colorAlphaVal);
    }

    private void setBaseColor(int baseColor) {
        // Only a changed colour rebuilds the fill and paint colours, at alpha 33 of 255.
        if (this.baseColor != baseColor) {
            Log.d("MaterialBgDetector", "ColorChanged");
            this.baseColor = baseColor;
            setAlpha(33);
        }
    }

    private void updatePaint() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(paintColor);
    }

    /**
     * Marks a click as pending so that the end of the fade-out reports it through the callback,
     * and returns whether a click was already pending.
     */
    public boolean consumePendingClick() {
        final boolean t = this.pendingClick;
        pendingClick = true;
        return t;
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    //绘制
    public void drawRipple(Canvas canvas) {
        // Nothing is drawn once the finger is up and both animations have ended. While active, the
        // whole canvas is tinted and the circle is drawn on top.
        if (pressed || animating) {
            Log.d("MaterialBgDetector", "DrawFocusColor");
            canvas.drawColor(fillColor);
            canvas.drawCircle(currentX, currentY, radius, paint);
        }
    }

    /**
     * Works like consumePendingClick, but for a long click.
     */
    public boolean consumePendingLongClick() {
        final boolean t = this.pendingLongClick;
        pendingLongClick = true;
        return t;
    }

    /**
     * 设置背景尺寸
     *
     * @param width  宽
     * @param height 高
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        // Half the diagonal, so a circle centred in the view reaches its corners; int division
        // truncates first, e.g. 200x100 gives sqrt(10000+2500) ≈ 111.8.
        maxRadius = (float) Math.sqrt(width * width / 4 + height * height / 4);
    }

    private ObjectAnimator animator;
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            view.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * 设置触摸事件
     *
     * @param event              touch事件
     * @param superTouchHandling 父类View是否已消费了这次事件
     * @return true当前该事件被拦截
     */
    public boolean onRippleTouch(MotionEvent event, boolean superTouchHandling) {
        switch (event.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // A press during a running animation only marks the view pressed and keeps the
                // current circle.
                if (!animating) {
                    startX = event.getX();
                    startY = event.getY();
                    animator = ObjectAnimator.ofFloat(this, "radius", touchSlop, maxRadius);
                    animator.setDuration(1200);
                    animator.setInterpolator(interpolator);
                    animator.addListener(animatorListener);
                    animator.start();
                    Log.i("MaterialBgDetector", "Down,from:" + 0 + ",to:" + maxRadius);
                }
                // A press is always reported as handled, so the host keeps receiving the later
                // events of the gesture.
                if (!superTouchHandling)
                    superTouchHandling = true;

                break;
            //手指抬起
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;

                cancelAnimation();

                // The release animation drifts from where the centre is now, since setRadius
                // measures the drift from startX/startY.
                startX = currentX;
                startY = currentY;

                radius = Math.max(radius, maxRadius * .1f);

                // The remaining time is proportional to the distance left, with radius floored at
                // 10% of maxRadius. With maxRadius 100, a radius of 40 gives 180 ms, and a radius
                // of 5 becomes 10, giving 270 ms. At full size the duration is 0 and no radius
                // animation starts.
                final int duration = (int) (300 * (maxRadius - radius) / maxRadius);
                if (duration > 0) {
                    animator = ObjectAnimator.ofFloat(this, "radius", radius, maxRadius);
                    animator.setDuration(duration);
                    animator.setInterpolator(interpolator);
                    animator.addListener(animatorListener);
                    animator.start();
                    Log.i("MaterialBgDetector", "UP,from:" + radius + ",to:" + maxRadius);
                }

                // Fades the colour from 33 to 0 over 300 ms through setAlpha.
                final ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "alpha", 33, 0);
                alphaAnimator.setDuration(300);
                alphaAnimator.setInterpolator(new AccelerateInterpolator());
                alphaAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        // Restores the alpha for the next press before delivering any pending
                        // click or long click; each flag is cleared after its callback.
                        setAlpha(33);
                        if (pendingClick) {
                            if (null != callback) {
                                callback.onClickReleased();
                            }
                            pendingClick = false;
                        }

                        if (pendingLongClick) {
                            if (null != callback) {
                                callback.onLongPressReleased();
                            }
                            pendingLongClick = false;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                alphaAnimator.start();
                view.invalidate();
                break;
        }

        return superTouchHandling;
    }

    public interface RippleCallback {
        void onClickReleased();

        void onLongPressReleased();
    }

    /**
     * 设置alpha
     *
     * @param alpha 0~255
     */
    public void setAlpha(int alpha) {
        // Both colours are the base colour with the given alpha, so the tint and the circle fade
        // together.
        fillColor = blendPaintColor(baseColor, alpha);
        paintColor = blendFillColor(baseColor, alpha);
        updatePaint();
        view.invalidate();
    }

    /**
     * 设置半径
     *
     * @param radius 半径
     */
    public void setRadius(float radius) {
        float fraction = 0;
        // Read from whichever animator is current, so the centre drift restarts with each new
        // animation.
        if (animator != null)
            fraction = animator.getAnimatedFraction();

        this.radius = radius;

        // The centre moves from the start point toward the view centre as the animation
        // progresses. If that offset plus touchSlop exceeds the radius, the offset is scaled down
        // so the start point stays inside the circle. E.g. start (10,10) in a 200x100 view at
        // fraction 0.5 gives (55,30); with a slop of 8 the distance is about 57.2, so a radius of
        // 30 pulls the centre to about (33.6,20.5).
        currentX = (startX + (width / 2 - startX) * fraction);
        currentY = (startY + (height / 2 - startY) * fraction);
        final float dis = (float) Math.sqrt(
                (currentX - startX) * (currentX - startX) + (currentY - startY) * (currentY - startY)) + touchSlop;
        if (dis > radius) {
            currentX = startX + (currentX - startX) * radius / dis;
            currentY = startY + (currentY - startY) * radius / dis;
        }
        view.invalidate();
    }
}
