/*
 * Listener with separate handlers for a positive and a negative choice.
 */
package com.velvotro.browser.callback;

public interface DualActionListener
{
    void onNegative();
    void onPositive();
}
