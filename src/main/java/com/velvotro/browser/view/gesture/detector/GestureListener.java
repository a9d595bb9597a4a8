/*
 * TouchHandler's callbacks: scale with its focus point, drag deltas, and fling start and velocity.
 */
package com.velvotro.browser.view.gesture.detector;

public interface GestureListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onDrag(float distanceX, float distanceY);
}
