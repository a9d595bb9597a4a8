/*
 * Robolectric tests of a screen that shows a download-started notice as a dialog; the notice's
 * action text opens the download list. The screen closes itself together with the dialog about two
 * seconds after opening. Timing is checked by advancing the main looper's clock in two steps, 1900
 * ms and then 200 ms more, so the close must fall between those two points.
 */
package com.velvotro.browser.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogToastActivityTest {

    @Test
    public void downloadStartedToastOpensDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(DialogToastActivity.class).setup();
        // The activity shows its notice as a Dialog, so ShadowDialog's latest dialog is the
        // notice.
        Dialog toast = ShadowDialog.getLatestDialog();
        assertTrue(toast.isShowing());
        assertEquals(app.getString(R.string.download_start),
                ((TextView) toast.findViewById(R.id.text_tip)).getText().toString());
        TextView action = toast.findViewById(R.id.tv_click);
        assertEquals(app.getString(R.string.click_to_see), action.getText().toString());

        action.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        // The download list must be started with FLAG_ACTIVITY_NEW_TASK, which is checked by
        // masking the flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void toastDismissesItselfAfterTwoSeconds() {
        Robolectric.buildActivity(DialogToastActivity.class).setup();
        Dialog toast = ShadowDialog.getLatestDialog();
        // After 1900 ms of looper time the notice is still up, and after 2100 ms it is gone, which
        // bounds the delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(toast.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(toast.isShowing());
    }

    @Test
    public void screenClosesWithTheToast() {
        DialogToastActivity activity = Robolectric.buildActivity(DialogToastActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // The screen finishes on the same schedule as its dialog.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }
}
