/*
 * Rebuilds a colour with its red, green and blue channels unchanged and the given alpha, and
 * throws for alpha outside 0 to 255.
 */
package com.velvotro.browser.utils;

import android.graphics.Color;

/**
 * 计算带alpha通道的颜色值
 */
public class ColorAlpha {

    public static int withAlpha(int clr, int pct) {
        if (pct < 0 || 255 < pct)
            throw new IllegalArgumentException(
                    "The alpha should be 0 - 100.");
        return Color.argb(
                pct,
                Color.red(clr),
                Color.green(clr),
                Color.blue(clr)
        );
    }
}
