/*
 * Holds one bitmap in a static field so screens can hand the screenshot over without passing it
 * between them.
 */
package com.velvotro.browser.cropedit;

import android.graphics.Bitmap;

/**
 * 截图图像持有者
 */
public class CropBitmapHolder {
    private static Bitmap bitmap;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Recycles the bitmap but keeps the reference.
     */
    public static void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void setBitmap(Bitmap bitmap) {
        CropBitmapHolder.bitmap = bitmap;
    }
}
