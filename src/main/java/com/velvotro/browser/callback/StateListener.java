/*
 * Paired notifications, one for entering a state and one for leaving it.
 */
package com.velvotro.browser.callback;

public interface StateListener
{
    void onEnter();
    void onExit();
}
