/*
 * Feeds every event to a ScaleGestureDetector first, then tracks one active pointer itself.
 * ACTION_DOWN picks that pointer and starts a VelocityTracker, ACTION_MOVE reports deltas once the
 * touch slop is crossed, ACTION_UP may report a fling, and ACTION_POINTER_UP hands tracking to a
 * remaining finger. lastX, lastY, dragging and velocityTracker carry state between events, so a
 * gesture's events must arrive in order, starting with ACTION_DOWN. Pinch and drag can fire during
 * the same gesture; isScaling lets the caller tell them apart.
 */
package com.velvotro.browser.view.gesture.detector;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touch events into pinch-scale, drag and fling calls on a {@link GestureListener}.
 */
public class TouchHandler {
    private final GestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The distance in pixels a finger must move from where it went down before drags are reported.
     */
    private final float touchSlop;
    private final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * -1 means no finger is tracked; getX and getY then fall back to the first pointer.
     */
    private int activePointerId = -1;

    public TouchHandler(Context context, GestureListener listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false makes the detector keep accumulating movement until a usable
                // factor arrives, so an invalid frame is neither lost nor passed on.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                TouchHandler.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    private float getX(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        return index >= 0 ? ev.getX(index) : ev.getX();
    }

    private float getY(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        return index >= 0 ? ev.getY(index) : ev.getY();
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture gets its own tracker, which ACTION_UP or ACTION_CANCEL recycles.
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastX = getX(ev);
                lastY = getY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getX(ev);
                float y = getY(ev);
                float dx = x - lastX;
                float dy = y - lastY;
                // lastX and lastY stay at the down point until dragging starts, so the slop is
                // measured from there. With slop 16, a move of (10, 12) is about 15.6 and is not
                // reported; a move of (12, 12) is about 17 and produces onDrag(12, 12).
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    // The tracker receives only moves made while dragging, so the fling speed
                    // ignores the slop phase.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                // Only a touch that became a drag can fling; a tap just recycles the tracker.
                if (dragging && velocityTracker != null) {
                    lastX = ev.getX();
                    lastY = ev.getY();
                    velocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    // The faster axis decides. With a minimum of 100, vx -800 and vy 50 give
                    // onFling(x, y, 800, -50), because both velocities are negated before they are
                    // passed on. The start point is read from the first pointer.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vx, -vy);
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // If the lifted finger was the tracked one, tracking moves to index 1 or 0,
                    // whichever is not lifting. lastX and lastY move with it so the next delta
                    // does not jump.
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    lastX = ev.getX(newIndex);
                    lastY = ev.getY(newIndex);
                }
                break;
            }
        }
        // Every event is reported as consumed, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
