/*
 * Robolectric tests of a loading screen that shows the loading text and finishes only when it
 * receives the action broad.download.show.dialog. Broadcasts are sent with the app's own package
 * set and are delivered once the main looper is idled.
 */
package com.velvotro.browser.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvotro.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void spinnerClosesOnDownloadDialogBroadcast() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.description);
        assertEquals(activity.getString(R.string.loading), text.getText().toString());
        assertFalse(activity.isFinishing());

        // Targets the app's package, then idles so the registered receiver runs before the check.
        activity.sendBroadcast(new Intent("broad.download.show.dialog").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherBroadcastsLeaveTheSpinnerOpen() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Any other action must leave the screen running.
        activity.sendBroadcast(new Intent("broad.download.other").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
