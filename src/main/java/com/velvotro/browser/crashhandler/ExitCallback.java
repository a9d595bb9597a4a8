/*
 * Single-method callback that CrashUploadActivity passes to the uploader for exiting the app.
 */
package com.velvotro.browser.crashhandler;

public interface ExitCallback {
    void onExit();
}
