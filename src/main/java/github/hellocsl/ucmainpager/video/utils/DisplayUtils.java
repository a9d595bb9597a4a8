/*
 * Reads screen size from the resource display metrics and converts dp to pixels.
 */
package github.hellocsl.ucmainpager.video.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.625 is 26.25 + 0.5, which is cast to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
