/*
 * Draws a gray circle with a blue disc and a white plus sign that grow from the centre.
 * Construction reads the size and padding from layout attributes, builds the paints and the open
 * animator, and starts opening at once. The open animator drives openProgress from 0 to 100 over
 * 1.5 s; at 100, the whole view shrinks, then stretches and fades out, and onOpenFinished is
 * reported. cancelOpening, or finishOpening before 100, stops the opening, shrinks the disc back
 * from its current progress and reports onCloseFinished at the end.
 */
package com.velvotro.browser.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;

public class NewTabAnimation extends View {

    @SuppressWarnings("unused")
    private static final String TAG = NewTabAnimation.class.getSimpleName();

    /**
     * 颜色
     */
    private int backgroundColor = Color.rgb(221, 221, 221);
    /**
     * Color of the growing disc; backgroundColor fills the fixed circle drawn behind it.
     */
    private int accentColor = Color.rgb(13, 126, 246);

    /**
     * 和大小相关
     */
    private int layoutHeight;
    /**
     * layoutHeight and layoutWidth are read from the layout XML attributes rather than from
     * measurement, and stay zero when absent.
     */
    private int layoutWidth;
    private float padding;
    /**
     * Both are set to half the larger side, so drawing assumes a square area starting at the
     * view's origin.
     */
    private int centerX, centerY;
    /**
     * circleRadius is (length - 2 × padding) / 2, truncated to an int; plusHalfLength is half the
     * plus-sign width from resources.
     */
    private float circleRadius, plusHalfLength;

    /**
     * True from start() until cancelOpening; onDraw and the update listener use it to pick open or
     * close progress.
     */
    private boolean started = false;

    /**
     * openProgress runs 0 to 100 while opening; closeProgress takes its value at cancel time and
     * runs down to 0.
     */
    private int openProgress = 0;
    private int closeProgress;

    private Paint fillPaint;
    private Paint linePaint;

    /**
     * 动画属性
     */
    private int openDuration = 1500;
    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;

    /**
     * onOpenFinished follows the launch scale-and-fade; onCloseFinished follows the close shrink.
     */
    public interface LoadAnimationListener {

        void onOpenFinished();

        void onCloseFinished();

    }

    /**
     * 监听
     */
    private LoadAnimationListener loadAnimationListener;

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // The fill paint is recolored on each onDraw; the line paint's stroke width comes from
        // resources and its color stays white.
        this.fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        float newTabLineWidth = getResources().getDimension(R.dimen.new_tab_plus_line_width);
        this.linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(newTabLineWidth);
        linePaint.setColor(Color.WHITE);

    }

    public NewTabAnimation(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public NewTabAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Only layout_height, layout_width and padding are read, matched by name and parsed with
        // DimensionUtils; the larger side sets the drawing square.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_height".equals(attrs.getAttributeName(i))) {
                    layoutHeight = DimensionUtils.parseDimension(context, attrs.getAttributeValue(i));
                } else if ("layout_width".equals(attrs.getAttributeName(i))) {
                    layoutWidth = DimensionUtils.parseDimension(context, attrs.getAttributeValue(i));
                } else if ("padding".equals(attrs.getAttributeName(i))) {
                    padding = DimensionUtils.parseDimension(context, attrs.getAttributeValue(i));
                }
            }
        }

        int length = Math.max(layoutHeight, layoutWidth);
        // Falls back to 60 dp when neither size was positive. Example: a 120 px side with 12 px
        // padding gives a centre of 60 and a radius of (120 - 24) / 2 = 48.
        if (length <= 0) {
            length = DimensionUtils.dpToPx(getContext(), 60);
        }

        float plusWidth = getResources().getDimension(R.dimen.new_tab_plus_width);
        plusHalfLength = plusWidth / 2;
        centerY = centerX = length / 2;
        circleRadius = (int) (length - 2 * padding) / 2;

        initPaints();
        setupOpenAnimator();
        invalidate();
        // Opening begins during construction, before any listener can be set.
        start();
    }

    /**
     * 创建打开动画
     */
    private void setupOpenAnimator() {
        // Integer progress from 0 to 100, decelerating over openDuration (1500 ms), with a redraw
        // on each step.
        openAnimator = ValueAnimator.ofInt(0, 100);
        openAnimator.setTarget(this);
        openAnimator.setDuration(openDuration);
        openAnimator.setInterpolator(new DecelerateInterpolator());

        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                openProgress = (Integer) valueAnimator.getAnimatedValue();
                invalidate();

                // Checks started because cancelOpening clears it before calling end(), and end()
                // jumps progress to 100; without the check that jump would launch.
                if (openProgress >= 100 && started) {
                    startLaunchAnimation(); //打开外层圆
                }
            }
        });
    }

    /**
     * 创建关闭动画
     */
    private void startCloseAnimator() {
        // Counts down from the cancel-time progress to 0 in 300 ms, accelerating; the end is
        // detected in the update listener when the fraction reaches 1.
        closeAnimator = ValueAnimator.ofInt(closeProgress, 0);
        openAnimator.setTarget(this);
        closeAnimator.setDuration(300);
        closeAnimator.setInterpolator(new AccelerateInterpolator());

        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                closeProgress = (Integer) valueAnimator.getAnimatedValue();
                invalidate();

                if (valueAnimator.getAnimatedFraction() >= 1f) {
                    if (loadAnimationListener != null) {
                        loadAnimationListener.onCloseFinished();
                    }
                }
            }
        });

        closeAnimator.start();

    }

    /**
     * 开始外层圆缩小扩大动画
     */
    private void startLaunchAnimation() {
        // Runs two 200 ms phases on the whole view: scale 1 to 0.5 to 1, then scale 1 to 0.8 to
        // 1.5 while alpha drops to 0. The listener on the outer set fires after both phases and
        // reports onOpenFinished. The view is left at alpha 0 and scale 1.5.
        ObjectAnimator shrinkXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator shrinkYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.5f, 1f);

        ObjectAnimator stretchXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.8f, 1.5f);
        ObjectAnimator stretchYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.8f, 1.5f);

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);

        AnimatorSet shrinkAnimator = new AnimatorSet();
        shrinkAnimator.setDuration(200);

        AnimatorSet fadeStretchAnimator = new AnimatorSet();
        fadeStretchAnimator.setDuration(200);
        fadeStretchAnimator.playTogether(stretchXAnimator,
                stretchYAnimator, fadeOutAnimator);

        shrinkAnimator.play(shrinkXAnimator).with(shrinkYAnimator)
                .before(fadeStretchAnimator);

        shrinkAnimator.start();
        shrinkAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (loadAnimationListener != null) {
                    loadAnimationListener.onOpenFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

    }

    /**
     * Guarded by started, so calls during opening do nothing; after a cancel, it reopens from
     * progress 0.
     */
    public void start() {
        if (!started) {
            openAnimator.start();
            started = true;
        }
    }

    /**
     * Cancels only if opening has not reached 100; after that, the launch sequence continues on
     * its own.
     */
    public void finishOpening() {
        if (openProgress < 100) {
            cancelOpening();
        }
    }

    /**
     * Order matters: closeProgress is copied and started cleared before end() forces openProgress
     * to 100. Example: cancelled at 40, the disc shrinks from 40% of the radius to 0.
     */
    public void cancelOpening() {
        if (started) {
            closeProgress = openProgress;
            started = false;
            openAnimator.end();
            startCloseAnimator();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 先画内层灰色圆
        fillPaint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);

        // 再画蓝色的圆和 十字线
        int progress = started ? openProgress : closeProgress;
        float lineHalf;
        if (started) {
            lineHalf = plusHalfLength * Math.max(progress, 20) / 100;
        } else {
            lineHalf = plusHalfLength * progress / 100;
        }
        fillPaint.setColor(accentColor);
        // The disc radius scales linearly with progress: at 50, it is half of circleRadius.
        canvas.drawCircle(centerX, centerY, circleRadius * progress / 100.0f, fillPaint);

        canvas.drawLine(centerX - lineHalf, centerY, centerX + lineHalf,
                centerY, linePaint);
        canvas.drawLine(centerX, centerY - lineHalf, centerX, centerY
                + lineHalf, linePaint);
    }

    /**
     * Opening is already running by the time this is set; callbacks fire later, from animator
     * updates.
     */
    public void setOnLoadAnimationListener(LoadAnimationListener listener) {
        loadAnimationListener = listener;
    }
}
