/*
 * Receives a Bitmap once it is ready, through a single onBitmapReady call.
 */
package com.velvotro.browser.callback;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapReady(Bitmap bitmap);
}
