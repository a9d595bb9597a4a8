/*
 * Robolectric tests for the toast screen that CustomToast opens as an activity. Each test calls a
 * CustomToast start method on the application and takes the intent it queued from the shadow
 * application. It then builds CustomToastActivity from that intent and checks the shown texts, the
 * arrow's visibility, where the click leads and the timed finish.
 */
package com.velvotro.browser.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.download.FileClassifyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomToastActivityTest {

    /**
     * setup drives the activity through create, start, resume and visible, so its views are
     * inflated before any findViewById.
     */
    private static CustomToastActivity start(Intent intent) {
        return Robolectric.buildActivity(CustomToastActivity.class, intent).setup().get();
    }

    @Test
    public void startedToastShowsMessageAndOpensDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // The trailing false goes with the arrow staying GONE below; the file test passes true and
        // expects it VISIBLE.
        CustomToast.getInstance().startCustomToast(app, "Saved", "Open", 2500, 2, false);
        // getNextStartedActivity pops the queue, so the later call after the click returns the
        // downloads screen, not this intent again.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomToastActivity.class.getName(), started.getComponent().getClassName());

        CustomToastActivity activity = start(started);
        assertEquals("Saved", ((TextView) activity.findViewById(R.id.text_tip)).getText().toString());
        TextView click = activity.findViewById(R.id.tv_click);
        assertEquals("Open", click.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_arrow_iv).getVisibility());

        // With no file path the click target starts DownloadActivity and the toast finishes
        // itself.
        click.performClick();
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileToastOpensTheFileAndTimesOut() {
        Application app = RuntimeEnvironment.getApplication();
        // The 2500 here is pinned as the display time by the looper steps below.
        CustomToast.getInstance().startCustomToastWithFile(app, "Image saved", "View", 2500, 3, "/sdcard/a.png", true);
        CustomToastActivity activity = start(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_arrow_iv).getVisibility());

        // idleFor advances the main looper's clock: 2400 ms falls short of 2500, and the extra 200
        // ms (2600 in all) passes it, so the timeout lies in that 200 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());

        // The click still acts on the finishing activity and opens FileClassifyDetailActivity with
        // the path in the file_path extra.
        activity.findViewById(R.id.tv_click).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FileClassifyDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/sdcard/a.png", open.getStringExtra("file_path"));
    }
}
