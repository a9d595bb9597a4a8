/*
 * A main-looper handler holds a delayed task that finishes the activity. The constructor arms it,
 * onActivity restarts the countdown, and cancel disarms it.
 */
package com.velvotro.business.zxing.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan, so the camera is not left running.
 */
public class IdleTimer {

    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public IdleTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        // Removing the task first keeps at most one pending finish.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    /**
     * Until this runs, the handler keeps the activity referenced through finishTask.
     */
    public void cancel() {
        handler.removeCallbacks(finishTask);
    }
}
