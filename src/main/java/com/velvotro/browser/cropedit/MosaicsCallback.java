/*
 * Callback the mosaic screen uses to return the edited bitmap or cancel.
 */
package com.velvotro.browser.cropedit;

import android.graphics.Bitmap;

/**
 * 马赛克涂改回调
 */
public interface MosaicsCallback {

    /**
     * 确认回调 传递处理后的图像
     */
    void onConfirmed(Bitmap bitmap);

    void onCancelled();
}
