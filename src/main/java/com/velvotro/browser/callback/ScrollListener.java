/*
 * Receives gesture events: scroll start, drag and fling on two axes, and single-axis scroll
 * distances.
 */
package com.velvotro.browser.callback;

public interface ScrollListener
{
    void onDrag(float offsetX, float offsetY);
    void onFling(float velocityX, float velocityY);
    void onScrollHorizontal(float distance);
    void onScrollVertical(float distance);
    void onScrollStart();
}
