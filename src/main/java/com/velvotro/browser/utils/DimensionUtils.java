/*
 * Converts sizes to pixels: dp through the inherited dipToPx, the status bar height from the
 * system "status_bar_height" resource, and text values with a unit suffix.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.text.TextUtils;

public class DimensionUtils extends UiUtils {

    public static int dpToPx(Context ctx, float dipValue) {
        return dipToPx(ctx, dipValue);
    }

    /**
     * The system status bar height, or 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context ctx) {
        int resId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return resId > 0 ? ctx.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Reads a layout value such as "12dip", "12dp", "12px" or "12.0sp"; other text gives 0.
     */
    public static int parseDimension(Context ctx, String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        try {
            // Units are matched by suffix: "dip" and "dp" go through dipToPx, and "sp" is scaled
            // by scaledDensity and rounded.
            if (text.endsWith("dip")) {
                return dipToPx(ctx, Float.parseFloat(text.substring(0, text.length() - 3)));
            } else if (text.endsWith("dp")) {
                return dipToPx(ctx, Float.parseFloat(text.substring(0, text.length() - 2)));
            } else if (text.endsWith("sp")) {
                float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
                // For example, "12.0sp" with scaledDensity 2.0 gives 12 * 2 + 0.5 = 24.5, which
                // truncates to 24.
                return (int) (Float.parseFloat(text.substring(0, text.length() - 2)) * scale + 0.5f);
            } else if (text.endsWith("px")) {
                // Pixels are truncated, not rounded, so "12.7px" gives 12.
                return (int) Float.parseFloat(text.substring(0, text.length() - 2));
            }
            // A bare number is treated as pixels. An unknown suffix such as "12em" fails to parse
            // and gives 0.
            return (int) Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
