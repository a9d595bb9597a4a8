/*
 * Drives the feedback screen, which is opened from its settings row. Its send button is enabled
 * only while the text box holds text, and sending submits the text with the contact field and then
 * finishes the screen. A second test confirms that the JavaScript bridge's onFeedBack opens the
 * same screen.
 */
package com.velvotro.browser.setting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvotro.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackIsSentOnlyWithTextAndTheServerKeepsIt() throws Exception {
        awaitApp();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.line_setting_feedback).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();

        View send = screen.findViewById(R.id.common_tv_setting);
        EditText text = screen.findViewById(R.id.et_feedback);
        assertFalse(send.isEnabled());
        text.setText("x");
        // Typing and then clearing checks that the button follows the text after every change, not
        // only on the first input.
        text.setText("");
        assertFalse(send.isEnabled());

        // Appending the nano time makes the text unique, so an entry left in the kept file by an
        // earlier run cannot satisfy the check.
        String words = "Pages load slowly " + System.nanoTime();
        text.setText(words);
        ((EditText) screen.findViewById(R.id.et_contactinfomation)).setText("ann@mail.example");
        assertTrue(send.isEnabled());
        send.performClick();
        // Finishing is awaited with waitFor rather than asserted at once, since it can come only
        // some time after the click.
        waitFor(screen::isFinishing);
        // The file under target/standin is read as what the server kept, and the content and email
        // must appear in it as JSON pairs.
        String kept = new String(Files.readAllBytes(new File("target/standin/feedback.txt").toPath()));
        assertTrue(kept.contains("\"content\":\"" + words + "\""));
        assertTrue(kept.contains("\"email\":\"ann@mail.example\""));
    }

    @Test
    public void pageScriptFeedbackOpensTheFeedbackScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The bridge is built on the application context, so the start is recorded on the
        // application's shadow rather than an activity's.
        new JavascriptInterfaceFeedBack(app).onFeedBack();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }
}
