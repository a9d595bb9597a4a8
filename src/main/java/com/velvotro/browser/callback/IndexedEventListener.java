/*
 * Reports an event at an index, with an action string and selected flag.
 */
package com.velvotro.browser.callback;

public interface IndexedEventListener
{
    void onEvent(int index, String action, boolean selected);
}
