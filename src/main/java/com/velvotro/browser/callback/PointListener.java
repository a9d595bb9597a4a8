/*
 * Receives an updated touch point as x and y float coordinates.
 */
package com.velvotro.browser.callback;

public interface PointListener
{
    void onPointChanged(float touchX, float touchY);
}
