/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): result of cancelAndDelete.
 */
package com.m3u8down;

public interface OnDeleteTaskListener {
    void onStart();

    void onSuccess();

    void onFail();

    void onError(Throwable errorMsg);
}
