/*
 * Draws a rounded gradient frame and a smiling face made of three quadratic curves, then animates
 * the curves in an endless loop while the view is attached. onSizeChanged derives every anchor
 * point and Y range from the view size. onAttachedToWindow starts the shrink half, and each half's
 * end listener starts the other half, so the two 400 ms animators alternate with only one running
 * at a time. Each frame writes the control-point Y values and invalidates, and onDraw rebuilds the
 * paths from them. Detaching cancels both animators.
 */
package github.hellocsl.ucmainpager.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description :笑脸
 */
public class SmileView extends View {

    /**
     * 笑脸边框的宽度
     */
    private int borderWidth;
    /**
     * 笑脸边框颜色
     */
    private int borderColor;
    /**
     * 笑脸Path颜色
     */
    private int faceColor;
    /**
     * 边框笔绘制
     */
    private Paint borderPaint;
    /**
     * 脸部Path笔绘制
     */
    private Paint facePaint;
    /**
     * 宽高
     */
    private int width, height;
    /**
     * 中心点
     */
    private int centerX, centerY;
    /**
     * 左部Path
     */
    private Path leftCurvePath;
    /**
     * 右部Path
     */
    private Path rightCurvePath;
    /**
     * 中部Path
     */
    private Path centerCurvePath;
    /**
     * 左部Path需要的点{startX,startY,endX,endY}
     */
    private float[] leftCurvePoints;
    /**
     * 右部Path需要的点{startX,startY,endX,endY}
     */
    private float[] rightCurvePoints;
    /**
     * 中部Path需要的点{startX,startY,endX,endY}
     */
    private float[] centerCurvePoints;
    /**
     * {最小值，最大值}
     */
    private float[] curveYRange;
    /**
     * 存储 curveYRange的备份
     */
    private float[] curveYRangeBackup;
    /**
     * 放大动画 Y 方向
     */
    private ValueAnimator expandAnimator;

    /**
     * {min, max} bounds for the center curve's control-point Y; for a 100 px tall view, 50 and 95.
     */
    private float[] endYRange;
    /**
     * 缩小动画 Y 方向
     */
    private ValueAnimator shrinkAnimator;
    /**
     * 左边 曲线Y值
     */
    private float curveY;
    /**
     * 右边 曲线Y值
     */
    private float rightCurveY;
    /**
     * Control-point Y of the center curve, which moves opposite to the side curves: when they rise
     * it falls.
     */
    private float centerCurveY;

    /**
     * Set on attach; onDraw draws nothing until then.
     */
    private boolean attached;

    final int cycleCount = 5;

    /**
     * Length in milliseconds of each half, so one full expand-and-shrink cycle takes 800 ms.
     */
    final long animationDuration = 400;

    public SmileView(Context context) {
        this(context, null);
    }

    public SmileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, defStyleAttr);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
        borderWidth = 5;
        borderColor = Color.YELLOW;
        faceColor = Color.YELLOW;
        leftCurvePoints = new float[4];
        rightCurvePoints = new float[4];
        centerCurvePoints = new float[4];
        curveYRange = new float[2];
        curveYRangeBackup = new float[2];
        endYRange = new float[2];
        leftCurvePath = new Path();
        rightCurvePath = new Path();
        centerCurvePath = new Path();
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        facePaint = new Paint();
        facePaint.setColor(faceColor);
        facePaint.setStrokeWidth(borderWidth);
        facePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Listeners are removed before cancel() because Android's cancel() also fires onAnimationEnd,
     * whose listener would start the shrink animator again after detach.
     */
    private void cancelExpandAnimator() {
        if (expandAnimator != null) {
            expandAnimator.removeAllListeners();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.cancel();
            expandAnimator = null;
        }
    }

    /**
     * Listeners are removed first for the same reason: cancel() fires onAnimationEnd, which would
     * start a new expand animator.
     */
    private void cancelShrinkAnimator() {
        if (shrinkAnimator != null) {
            shrinkAnimator.removeAllListeners();
            shrinkAnimator.removeAllUpdateListeners();
            shrinkAnimator.cancel();
            shrinkAnimator = null;
        }
    }

    private void drawBorder(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view; integer division
        // makes a width of 5 inset 2 px.
        canvas.drawRoundRect(new RectF(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2), 10, 10, borderPaint);
    }

    private void drawSmileCurves(Canvas canvas) {
        // Marks the center with a single point in the face paint.
        canvas.drawPoint(centerX, centerY, facePaint);
        leftCurvePath.reset();
        rightCurvePath.reset();
        centerCurvePath.reset();
        leftCurvePath.moveTo(leftCurvePoints[0], leftCurvePoints[1]);
        // The control X sits midway between the segment's ends (0.2 and 0.8 of centerX), so only
        // curveY bends it; the drawn peak lies halfway between the end Y and curveY.
        leftCurvePath.quadTo(centerX / 2, curveY, leftCurvePoints[2], leftCurvePoints[3]);
        canvas.drawPath(leftCurvePath, facePaint);
        rightCurvePath.moveTo(rightCurvePoints[0], rightCurvePoints[1]);
        // Control X is 1.5 × centerX, midway between the right segment's ends at 1.2 × centerX and
        // width − 0.2 × centerX.
        rightCurvePath.quadTo(centerX + centerX / 2, rightCurveY, rightCurvePoints[2], rightCurvePoints[3]);
        canvas.drawPath(rightCurvePath, facePaint);
        centerCurvePath.moveTo(centerCurvePoints[0], centerCurvePoints[1]);
        centerCurvePath.quadTo(centerX, centerCurveY, centerCurvePoints[2], centerCurvePoints[3]);
        canvas.drawPath(centerCurvePath, facePaint);
    }

    private void startExpandAnimation() {
        // Both spans are captured once when this half starts. For a 200×100 view, curveRange is 55
        // − 15 = 40 and endRange is 95 − 50 = 45.
        final float curveRange = curveYRange[1] - curveYRange[0];
        final float endRange = endYRange[1] - endYRange[0];
        expandAnimator = ValueAnimator.ofFloat(1f, 0);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                // As the factor falls from 1 to 0, the side control Y moves from 55 to 15 and the
                // center control Y moves from 50 to 95 (200×100 example).
                curveY = rightCurveY = curveYRange[0] + curveRange * factor;
                centerCurveY = endYRange[1] - endRange * factor;
                invalidate();
            }
        });

        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Chains straight into the shrink half, so the loop continues until the listeners
                // are removed.
                startShrinkAnimation();
            }
        });
        expandAnimator.setDuration(animationDuration);
        expandAnimator.start();
    }

    /**
     * This is the reverse of the expand half, with the factor running from 0 to 1. The spans and
     * the lower bounds are read on every frame.
     */
    private void startShrinkAnimation() {
        shrinkAnimator = ValueAnimator.ofFloat(0, 1f);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                curveY = rightCurveY = curveYRange[0] + (curveYRange[1] - curveYRange[0]) * factor;
                centerCurveY = endYRange[1] - (endYRange[1] - endYRange[0]) * factor;
                invalidate();
            }
        });

        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startExpandAnimation();
            }
        });
        shrinkAnimator.setDuration(animationDuration);
        shrinkAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Starts with the shrink half. Because that half reads the ranges on every frame, it picks
        // up values that onSizeChanged sets after attachment.
        startShrinkAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelShrinkAnimator();
        cancelExpandAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!attached) {
            return;
        }
        drawBorder(canvas);
        drawSmileCurves(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = w / 2;
        centerY = h / 2;
        // The diagonal gradient spans the current size, so it is rebuilt whenever the size
        // changes.
        borderPaint.setShader(new LinearGradient(0, 0, width, height, Color.YELLOW, Color.BLUE, Shader.TileMode.MIRROR));
        facePaint.setShader(new LinearGradient(0, 0, width, height, Color.YELLOW, Color.BLUE, Shader.TileMode.MIRROR));
        leftCurvePoints[0] = centerX * 0.2f;
        leftCurvePoints[1] = centerY - centerY * 0.3f;
        leftCurvePoints[2] = centerX - centerX * 0.2f;
        leftCurvePoints[3] = leftCurvePoints[1];
        curveYRange[0] = curveYRangeBackup[0] = centerY * 0.3f;
        curveYRange[1] = curveYRangeBackup[1] = centerY * 1.1f;
        rightCurvePoints[0] = centerX + centerX * 0.2f;
        rightCurvePoints[1] = leftCurvePoints[1];
        rightCurvePoints[2] = width - centerX * 0.2f;
        rightCurvePoints[3] = rightCurvePoints[1];
        centerCurvePoints[0] = centerX - centerX * 0.5f;
        centerCurvePoints[1] = centerY + centerY * 0.4f;
        centerCurvePoints[2] = centerX + centerX * 0.5f;
        centerCurvePoints[3] = centerCurvePoints[1];
        endYRange[0] = centerY + centerY * 0.0f;
        endYRange[1] = centerY + centerY * 0.9f;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * The value is applied as-is as the stroke width of both paints, and the next draw's border
     * inset uses it too.
     */
    public void setBorderWidth(int borderWidthDp) {
        this.borderWidth = borderWidthDp;
        borderPaint.setStrokeWidth(borderWidth);
        facePaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setFaceColor(int faceColor) {
        this.faceColor = faceColor;
    }
}
