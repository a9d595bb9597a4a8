/*
 * Logs as an error any exception that escapes a thread, tagged with the name given at
 * construction.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    private final String threadName;
    final MeasurementExecutor service;

    public UncaughtExceptionLogger(MeasurementExecutor measurementExecutor, String threadName) {
        this.service = measurementExecutor;
        Preconditions.checkNotEmpty(threadName);
        this.threadName = threadName;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        this.service.measurement.getLogger().error().logWithValue(this.threadName, throwable);
    }
}
