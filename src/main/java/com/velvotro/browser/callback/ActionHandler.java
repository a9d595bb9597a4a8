package com.velvotro.browser.callback;

/**
 * Actions on one item; canRetry tells callers whether retry applies.
 */
public interface ActionHandler
{
    void open2();
    void retry();
    boolean canRetry();
    void close();
    void refresh();
}
