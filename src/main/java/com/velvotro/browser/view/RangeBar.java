/*
 * A horizontal slider with discrete stops: a RangeBarAdapter supplies each stop's label, highlight
 * color and thumb drawable, and OnPositionChangedListener hears when the nearest stop changes.
 * onDraw lays out the stop positions on its first pass, picks the stop nearest the finger while
 * dragging, then draws the track, progress bar, tick marks, labels and thumb. onTouchEvent turns
 * the finger x into targetX and drives two 200 ms animators, whose progress redraws the view. The
 * flags snapToItem, needsRelease, releaseRunning, positionRunning and touchEnabled are shared
 * between these paths. setAdapter must be called before the first draw or setPosition.
 */
package com.velvotro.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.velvotro.browser.R;

/**
 * 给元素，文字范围调节控件.
 */
public class RangeBar extends View {
    /**
     * Thumb states: selected when idle or after release, pressed while a finger is down;
     * EMPTY_STATE resets each stop after its label is drawn.
     */
    private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    private static final int[] EMPTY_STATE = new int[]{};
    /**
     * Indexed [stop][0] = x and [stop][1] = y in view pixels; it is null until the first onDraw
     * fills it through computeItemPositions.
     */
    private int[][] itemPositions;//元素坐标
    private RectF trackRect;//追踪条坐标
    private int centerX;
    private int centerY;
    /**
     * Stays true until the first onDraw finishes; until then setPosition only records the stop,
     * and onDraw places the thumb without animating.
     */
    private boolean firstDraw = true;
    private boolean horizontal = true;
    private int currentItem;
    /**
     * The x where the thumb is centered and where the progress bar ends.
     */
    private int animatedX;
    private int animatedY;
    /**
     * Set by ACTION_UP or setPosition and cleared by the next onDraw, which then aims at
     * currentItem's stop instead of the finger.
     */
    private boolean snapToItem = false;
    private int[] drawableState = STATE_SELECTED;
    private boolean releaseRunning = false;
    private boolean positionRunning = false;
    /**
     * True at the start of a gesture, when the first touch event uses it to start animateRelease;
     * onDraw sets it again after a snap.
     */
    private boolean needsRelease = true;
    /**
     * Cleared on ACTION_UP and restored by either animator's end listener, so touches during the
     * settle animation go to the default View handling.
     */
    private boolean touchEnabled = true;
    private RectF progressRect;
    private RectF backgroundRect;
    private int trackColor;
    private int progressColor;
    private RangeBarAdapter adapter;
    private StateListDrawable itemDrawable;
    private Drawable thumb;
    private ValueAnimator releaseAnimator;
    private ValueAnimator positionAnimator;

    private int thumbHalfWidth;
    private int thumbHalfHeight;
    private int innerMarginX;

    private RectF padding;

    private OnPositionChangedListener mOnSlideBarListener;
    private float thumbLeft = 0.0f;
    private Paint textPaint;
    private int textSize;
    private int textColor;
    private Paint barPaint;
    private int verticalPadding;
    private int innerMarginY;
    /**
     * Start x of the running animation; each end listener moves it to targetX, so the next
     * animation starts where this one stopped.
     */
    private int animStartX;
    private int targetX;
    private int targetY;
    private int sliderMode;

    /**
     * 标注文字的纵向偏移
     */
    private int textOffsetY;

    public RangeBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Moves animatedX linearly from animStartX to targetX over 200 ms when a snap is pending and
     * no snap animation is running; otherwise it places the thumb at once. The update listener
     * reads targetX on every frame, so when onDraw replaces targetX with the snapped stop's x, the
     * running animation heads to that stop.
     */
    private void animateToTarget() {
        if (!positionRunning && snapToItem) {
            positionRunning = true;
            positionAnimator = ValueAnimator.ofFloat(0, 1);
            positionAnimator.setDuration(200);
            positionAnimator.setInterpolator(new LinearInterpolator());
            positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example: animStartX 300, targetX 700 and fraction 0.25 give 300 + 400 * 0.25
                    // = 400.
                    animatedX = (int) (animStartX + (targetX - animStartX) * animation.getAnimatedFraction());
                    animatedY = (int) (targetY * animation.getAnimatedFraction());
                    invalidate();
                }
            });
            positionAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    releaseRunning = false;
                    animStartX = targetX;
                    positionRunning = false;
                    touchEnabled = true;
                    invalidate();
                }
            });
            positionAnimator.start();
        } else {
            // Used for drag events after the first one: the thumb follows the finger directly.
            animatedX = animStartX = targetX;
            invalidate();
        }
    }

    /**
     * Fixed at three in the layout editor; elsewhere the adapter must already be set.
     */
    private int getCount() {
        return isInEditMode() ? 3 : adapter.getCount();
    }


    private void initAttributes(AttributeSet attrs, int defStyle) {
        padding = new RectF();
        // Values are read by raw index into the RangeBar styleable array, so each index must match
        // the position of its attribute in that declaration.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RangeBar, defStyle, 0);
        padding.left = a.getDimension(4, 0);
        padding.top = a.getDimension(6, 0);

        padding.right = a.getDimension(5, 0);
        padding.bottom = a.getDimension(3, 0);
        // Fallbacks are pixel values: 50 for each thumb half-size, 20 for the inner margins, 28
        // for the text size.
        thumbHalfWidth = (int) a.getDimension(1, 50);
        thumbHalfHeight = (int) a.getDimension(0, 50);
        innerMarginX = (int) a.getDimension(8, 20);
        innerMarginY = (int) a.getDimension(7, 20);
        sliderMode = a.getInt(13, 1);
        textSize = a.getDimensionPixelSize(11, 28);
        textColor = a.getColor(10, Color.BLACK);
        trackColor = a.getColor(9, Color.BLACK);
        progressColor = a.getColor(2, Color.BLACK);
        textOffsetY = (int) a.getDimension(12, 0);
        a.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Centered alignment puts each label's middle on its stop's x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * Runs once at the start of a drag, while needsRelease is set, to slide the thumb from its
     * resting x to the finger over 200 ms. While it runs, onTouchEvent skips animateToTarget, so
     * later moves only update targetX, and this listener picks that up on each frame.
     */
    private void animateRelease() {
        if (!releaseRunning && !snapToItem && needsRelease) {
            releaseRunning = true;

            releaseAnimator = ValueAnimator.ofFloat(0, 1);
            releaseAnimator.setDuration(200);
            releaseAnimator.setInterpolator(new LinearInterpolator());
            releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedX = (int) (animStartX + (targetX - animStartX) * animation.getAnimatedFraction());
                    animatedY = (int) (targetY * animation.getAnimatedFraction());
                    invalidate();
                }
            });
            releaseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animStartX = targetX;
                    releaseRunning = false;
                    touchEnabled = true;
                    invalidate();
                }
            });

            releaseAnimator.start();
        }
    }

    private void computeItemPositions() {
        // The track is inset by the padding and by thumbHalfWidth on each side, so a thumb
        // centered on the first or last stop stays inside the view.
        trackRect = new RectF((int) padding.left + thumbHalfWidth, (int) padding.top, (int) (getWidth() - padding.right - thumbHalfWidth), (int) (getHeight() - padding.bottom));
        // Adding half of (top minus bottom padding) to centerY gives the middle of the padded
        // area: height 200, top 40, bottom 20 gives 100 + 10 = 110, midway between 40 and 180.
        verticalPadding = (int) (padding.top - padding.bottom);
        targetX = centerX = getWidth() / 2;
        targetY = centerY = getHeight() / 2;

        // Example: width 1100, side padding 20 and thumbHalfWidth 50 give a track from 70 to 1030;
        // four stops are spaced 960 / 3 = 320 apart, at 70, 390, 710 and 1030.
        int itemSpaceX = (int) (trackRect.width() / ((float) (getCount() - 1)));
        int halfItemSpaceX = itemSpaceX / 2;

        int itemSpaceY = (int) (trackRect.height() / ((float) (getCount() - 1)));
        int halfItemSpaceY = itemSpaceY / 2;

        itemPositions = new int[getCount()][2];
        int j = 1;
        for (int i = 0; i < getCount(); i++) {
            // The end stops are pinned to the track edges, so truncating the spacing to an int
            // cannot leave the last stop short of the right edge.
            if (i == 0) {
                itemPositions[i][0] = horizontal ? (int) trackRect.left : centerX;
            } else if (i == getCount() - 1) {
                itemPositions[i][0] = horizontal ? (int) trackRect.right : centerX;
            } else {
                itemPositions[i][0] = horizontal ? (int) (itemSpaceX * i + trackRect.left) : centerX;
            }
            itemPositions[i][1] = !horizontal ? (int) (itemSpaceY * j - halfItemSpaceY + trackRect.top) : centerY + verticalPadding / 2;
            j++;
        }
    }

    /**
     * Keeps the finger x inside [thumbHalfWidth, width - padding.right - thumbHalfWidth].
     */
    private int clampEventX(MotionEvent event) {
        return (int) Math.min(Math.max((int) event.getX(), thumbHalfWidth), getWidth() - padding.right - thumbHalfWidth);
    }

    /**
     * Notifies the listener only when the stop changes, so repeated redraws on the same stop stay
     * silent; because currentItem starts at 0, landing first on stop 0 reports nothing.
     */
    private void setCurrentItem(int position) {
        if (currentItem != position) {
            if (mOnSlideBarListener != null) {
                mOnSlideBarListener.onPositionChanged(position);
            }
        }
        currentItem = position;
    }

    public void setAdapter(RangeBarAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnGbSlideBarListener(OnPositionChangedListener onGbSlideBarListener) {
        this.mOnSlideBarListener = onGbSlideBarListener;
    }


    /**
     * Clamps the index into the adapter's range: -2 becomes 0, and 7 with five stops becomes 4.
     * Before the first draw it only records the stop; after that it animates the thumb there.
     * Unlike dragging, it does not notify the listener.
     */
    public void setPosition(int position) {
        if (position < 0) {
            position = 0;
        }
        if (position >= adapter.getCount()) {
            position = adapter.getCount() - 1;
        }
        currentItem = position;
        snapToItem = true;
        if (!firstDraw) {
            targetX = itemPositions[position][0];
            targetY = itemPositions[position][1];
            animateToTarget();
        }
        invalidate();
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    public interface RangeBarAdapter {
        String getText(int index);

        int getColor(int index);

        int getCount();

        StateListDrawable getItem(int index);


    }

    private void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops parent containers from intercepting the gesture, so a horizontal drag inside a
        // scrolling parent stays with this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        // Positions are computed from the size known at the first draw, and later draws reuse
        // them.
        if (firstDraw) {
            computeItemPositions();
        }

        // While dragging, the stop nearest targetX becomes current: with stops at 70, 390, 710 and
        // 1030 and targetX 560, the distances are 490, 170, 150 and 470, so stop 2 wins.
        if (!snapToItem) {
            int closestItem = 0;
            int minRange = Integer.MAX_VALUE;
            for (int i = 0; i < getCount(); i++) {
                int diff = Math.abs((horizontal ? itemPositions[i][0] : itemPositions[i][1]) - (horizontal ? targetX : targetY));
                if (minRange > diff) {
                    minRange = diff;
                    closestItem = i;
                }
            }
            setCurrentItem(closestItem);
            itemDrawable = adapter.getItem(closestItem);
            // On the first draw, targetX is still the view center, so the thumb starts at the stop
            // nearest the center.
            if (firstDraw) {
                animatedX = animStartX = targetX = itemPositions[closestItem][0];
            }
        } else {
            // Uses up the pending snap: targetX now points at the current stop, which redirects a
            // running snap animation, and needsRelease is set for the next gesture.
            snapToItem = false;
            targetX = itemPositions[currentItem][0];
            targetY = itemPositions[currentItem][1];
            if (firstDraw) {
                animatedX = animStartX = targetX;
            }

            itemDrawable = adapter.getItem(currentItem);
            needsRelease = true;
        }

        // The thumb is the current image of the current stop's StateListDrawable for the pressed
        // or selected state, taken before the loop below resets each stop's state.
        itemDrawable.setState(drawableState);
        thumb = itemDrawable.getCurrent();
        for (int i = 0; i < getCount(); i++) {
            if (i == currentItem) {
                textPaint.setColor(adapter.getColor(currentItem));
                // The label baseline sits 1.5 * thumbHalfHeight below the stop's y, half a thumb
                // height below the thumb's bottom edge, plus textOffsetY.
                canvas.drawText(adapter.getText(i), itemPositions[i][0], itemPositions[i][1] + (3 * thumbHalfHeight) / 2 + textOffsetY, textPaint);
            } else {
                textPaint.setColor(textColor);
                canvas.drawText(adapter.getText(i), itemPositions[i][0], itemPositions[i][1] + (3 * thumbHalfHeight) / 2 + textOffsetY, textPaint);
            }

            itemDrawable = adapter.getItem(i);
            itemDrawable.setState(EMPTY_STATE);
        }

        // The thumb is centered horizontally on animatedX and vertically on the middle of the
        // padded area.
        thumb.setBounds(animatedX - thumbHalfWidth, centerY + verticalPadding / 2 - thumbHalfHeight, animatedX + thumbHalfWidth, centerY + verticalPadding / 2 + thumbHalfHeight);

        progressRect = new RectF((int) trackRect.left, (int) padding.top, animatedX, (int) (getHeight() - padding.bottom));
        // When the thumb is at or left of the track start, the unfilled part still begins at the
        // track's left edge.
        if (animatedX - trackRect.left <= 0) {
            thumbLeft = trackRect.left;

        } else {
            thumbLeft = animatedX;
        }
        backgroundRect = new RectF(thumbLeft, (int) padding.top, trackRect.right, (int) (getHeight() - padding.bottom));
        barPaint.setColor(trackColor);
        // A corner radius of half the track height gives both bars rounded ends; the unfilled part
        // is drawn first, so the progress bar covers any overlap.
        canvas.drawRoundRect(backgroundRect, trackRect.height() / 2, trackRect.height() / 2, barPaint);
        barPaint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, trackRect.height() / 2, trackRect.height() / 2, barPaint);
        // Tick marks are 4 px wide, reach 4 px past the track above and below, and use the
        // progress color still set on barPaint.
        for (int i = 0; i < getCount(); i++) {
            RectF rectF = new RectF(itemPositions[i][0], (int) padding.top - 4, itemPositions[i][0] + 4, (int) (getHeight() - padding.bottom) + 4);
            canvas.drawRect(rectF, barPaint);
        }

        // Drawn last so the thumb sits above the bars and ticks.
        thumb.draw(canvas);
        setFirstDraw(false);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        final int action = event.getAction();
        // Each touch event retargets to the clamped finger x; only ACTION_UP asks for a snap.
        targetX = horizontal ? clampEventX(event) : centerX;
        targetY = !horizontal ? (int) event.getY() : centerY;
        snapToItem = action == MotionEvent.ACTION_UP;
        // The first event of a gesture starts the catch-up animation. After that the thumb either
        // jumps to the finger or, on ACTION_UP, animates toward it until onDraw retargets it to
        // the nearest stop.
        if (!snapToItem && needsRelease) {
            animateRelease();
            needsRelease = false;
        } else if (!releaseRunning && !positionRunning) {
            animateToTarget();
        }
        drawableState = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? STATE_SELECTED : STATE_PRESSED;

        // Returning true on ACTION_DOWN keeps the following MOVE and UP events coming to this
        // view.
        if (action == MotionEvent.ACTION_DOWN) {

            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // Further touches are ignored until an animator's end listener sets touchEnabled
            // again.
            touchEnabled = false;
            invalidate();
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            invalidate();
            return true;
        }

        return super.onTouchEvent(event);
    }


}
