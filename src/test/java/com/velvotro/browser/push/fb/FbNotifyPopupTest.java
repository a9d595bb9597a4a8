/*
 * Checks that a notify-message event posted on the default EventBus while the browser activity
 * runs becomes a system notification once FbNotifyPopup's auto-dismiss delay passes untouched. The
 * test starts the activity, lets the main looper settle, and posts the event. It then advances the
 * looper clock past the delay and reads the result back from the shadowed NotificationManager.
 */
package com.velvotro.browser.push.fb;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.vclibrary.bean.events.FbNotifyMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FbNotifyPopupTest {

    @Test
    public void popupLeftAloneBecomesANotificationOnAChannel() {
        Robolectric.buildActivity(BrowserActivity.class).setup();
        // Two seconds of looper time let start-up tasks queued on the main thread run before the
        // event is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EventBus.getDefault().post(new FbNotifyMsgEvent("messages", "https://m.facebook.com/messages"));
        // Advancing 500 ms beyond autoDismissDelay lets the delayed dismissal fire even if it was
        // scheduled slightly after the post; with exactly the delay it could still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FbNotifyPopup.autoDismissDelay + 500));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // A non-null channel for the notification's channel id shows that the channel was
        // registered, not just named on the notification.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The link is carried as the fb_link extra of the intent saved inside the notification's
        // content PendingIntent.
        assertEquals("https://m.facebook.com/messages",
                shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("fb_link"));
    }
}
