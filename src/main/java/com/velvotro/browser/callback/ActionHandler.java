package com.velvotro.browser.callback;

/**
 * Showing and hiding a bar: hideAnimated and show may animate, hideNow and showNow act at once,
 * and isShown reports whether the bar is showing.
 */
public interface ActionHandler
{
    void hideAnimated();
    void hideNow();
    boolean isShown();
    void show();
    void showNow();
}
