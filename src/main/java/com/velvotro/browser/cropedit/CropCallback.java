/*
 * Callback a crop screen uses to report the cropped bitmap or a cancellation.
 */
package com.velvotro.browser.cropedit;

import android.graphics.Bitmap;

/**
 * 裁剪回调
 */
public interface CropCallback {
    void onCropped(Bitmap bitmap);

    void onCancel();
}
