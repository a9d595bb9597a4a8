/*
 * Checks that once CrashHandler is initialised it becomes the default uncaught-exception handler.
 * It writes the exception into its crash log under the storage directory and starts
 * CrashUploadActivity with that log's path. The exception is handed to uncaughtException directly,
 * so nothing is actually thrown.
 */
package com.velvotro.browser.crashhandler;

import android.app.Application;
import android.content.Intent;

import com.velvotro.browser.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsWrittenAndOfferedForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler.getInstance().init(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        // The log path is the storage directory's path with CRASH_LOG_PATH appended as plain text,
        // with no separator added.
        File log = new File(FileUtils.getStorageDir().getPath() + CrashHandler.CRASH_LOG_PATH);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("IllegalStateException: boom"));
        // The upload screen receives the log path in the CrashUploadActivity.fileName extra.
        Intent upload = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(log.getPath(), upload.getStringExtra("CrashUploadActivity.fileName"));
    }
}
