/*
 * Declares one method that takes TelemetryData and returns a Task with no result value.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface o00O0O {
    Task<Void> OooO0O0(TelemetryData telemetryData);
}
