/*
 * Checks that UncaughtExceptionLogger, set as a thread's uncaught exception handler, writes
 * exactly one entry under tag FA. The message must start with the given prefix, followed by the
 * exception's class name and message.
 */
package com.google.android.gms.measurement.internal;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UncaughtExceptionLoggerTest {

    @Test
    public void aWorkerThreadsDeathIsLoggedUnderItsName() throws InterruptedException {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.setUncaughtExceptionHandler(new UncaughtExceptionLogger(new MeasurementExecutor(), "Thread death: Uncaught exception on worker thread"));
        worker.start();
        // The handler runs on the dying worker thread, so join is needed before the log can be
        // read.
        worker.join();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.startsWith("Thread death: Uncaught exception on worker thread, java.lang.IllegalStateException: worker failed"));
    }
}
