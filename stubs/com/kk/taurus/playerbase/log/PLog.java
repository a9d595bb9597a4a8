/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.log;

import android.util.Log;

public class PLog {

    public static boolean LOG_OPEN = false;

    public static void d(String tag, String message) {
        if (LOG_OPEN) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
