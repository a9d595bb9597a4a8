/*
 * Reports reaching the top or bottom, any scroll change, and becoming idle.
 */
package com.velvotro.browser.callback;

public interface ScrollObserver
{
    void onScrollTop();
    void onScrollChanged();
    void onScrollBottom();
    void onScrollIdle();
}
