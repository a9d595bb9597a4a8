// Stand-in for the measurement SDK's worker executor (play-services-measurement), not served here:
// the task counter and the measurement's logger that its tasks and worker threads report to.
package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

final class MeasurementExecutor {
    private static final AtomicLong TASK_COUNTER = new AtomicLong(Long.MIN_VALUE);

    final Measurement measurement = new Measurement();

    static AtomicLong getTaskCounter() {
        return TASK_COUNTER;
    }

    /** The measurement's logger: each level writes to the platform log under "FA". */
    static final class Measurement {
        private final Logger logger = new Logger();

        Logger getLogger() {
            return logger;
        }
    }

    static final class Logger {
        private final Sink error = new Sink(Log.ERROR);
        private final Sink warning = new Sink(Log.WARN);

        Sink error() {
            return error;
        }

        Sink warning() {
            return warning;
        }
    }

    static final class Sink {
        private final int priority;

        Sink(int priority) {
            this.priority = priority;
        }

        void log(String message) {
            Log.println(priority, "FA", message);
        }

        void logWithValue(String message, Object value) {
            Log.println(priority, "FA", message + ", " + (value instanceof Throwable ? Log.getStackTraceString((Throwable) value) : value));
        }
    }
}
