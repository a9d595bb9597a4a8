/*
 * Tests CrashUploadActivity's prompt: declining finishes the screen and exits the process with
 * status 0, while accepting uploads the crash log, deletes it and then exits. System.exit is
 * caught by installing ExitTrap as the security manager, which records the status and throws
 * instead of letting the JVM stop; restore removes it after every test. The upload test raises a
 * crash through the current default handler, so the log and the intent come from that handler.
 */
package com.velvotro.browser.crashhandler;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvotro.browser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashUploadActivityTest {

    /**
     * checkExit runs inside System.exit before the JVM halts, so throwing here turns the exit into
     * a SecurityException the test can catch.
     */
    static class ExitTrap extends SecurityManager {
        Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }

        /**
         * An empty check allows every other permission, including putting back a null security
         * manager.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }

    @After
    public void restore() {
        // Clears the trap even when a test fails before its own reset.
        System.setSecurityManager(null);
    }

    @Test
    public void askingToUploadAndDecliningEndsTheProcess() {
        Intent intent = new Intent().putExtra("CrashUploadActivity.fileName", "/tmp/crash.log");
        CrashUploadActivity activity = Robolectric.buildActivity(CrashUploadActivity.class, intent).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(activity.getString(R.string.app_crash_upload_tip),
                ((TextView) ask.findViewById(R.id.common_txt_content)).getText().toString());

        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            // The left button declines; the exit it triggers throws from the trap, and that
            // exception is swallowed here.
            ask.findViewById(R.id.common_btn_left).performClick();
        } catch (SecurityException expected) {
        }
        System.setSecurityManager(null);
        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(0), trap.status);
    }

    @Test
    public void aCrashLogIsUploadedToTheServerWhichKeepsIt() throws Exception {
        // Lets the app's start-up work on its threads finish before the crash.
        awaitApp();
        // nanoTime makes the mark unique, so finding it later proves this run's log was the one
        // stored.
        String mark = "boom " + System.nanoTime();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException(mark));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File log = new File(intent.getStringExtra("CrashUploadActivity.fileName"));
        assertTrue(log.isFile());
        Robolectric.buildActivity(CrashUploadActivity.class, intent).setup();

        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        // The loop idles the looper until an exit status is recorded or 20 seconds pass; a
        // SecurityException thrown by the exit during idling is swallowed.
        for (long end = System.currentTimeMillis() + 20000; trap.status == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } catch (SecurityException exited) {
            }
        }
        System.setSecurityManager(null);
        assertEquals(Integer.valueOf(0), trap.status);
        // The local log is deleted once it has been uploaded.
        assertFalse(log.exists());
        boolean kept = false;
        // The test passes if any file in this directory contains the mark.
        for (File file : new File("target/standin/crash").listFiles()) {
            kept |= new String(Files.readAllBytes(file.toPath())).contains(mark);
        }
        assertTrue(kept);
    }
}
