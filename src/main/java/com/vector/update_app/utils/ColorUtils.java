/*
 * Color helpers: darken keeps alpha and scales each RGB channel to 80%, and isLight tests weighted
 * brightness against a threshold.
 */
package com.vector.update_app.utils;

import android.graphics.Color;

public class ColorUtils {
    public static int darken(int color) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f),
                (int) (Color.blue(color) * 0.8f));
    }

    public static boolean isLight(int color) {
        // The weights sum to 1, so pure white scores 255 and counts as light, while pure red
        // scores about 76 and does not.
        return (Color.red(color) * 0.299f + Color.green(color) * 0.587f + Color.blue(color) * 0.114f) > 180;
    }
}
