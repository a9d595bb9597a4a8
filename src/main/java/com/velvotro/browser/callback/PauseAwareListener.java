/*
 * Receives start, pause and stop lifecycle events through three separate methods.
 */
package com.velvotro.browser.callback;

public interface PauseAwareListener
{
    void onPause();
    void onStart();
    void onStop();
}
