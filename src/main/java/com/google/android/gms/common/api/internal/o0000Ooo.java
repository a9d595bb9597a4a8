/*
 * Records method-invocation telemetry for one API task. The static factory decides when the call
 * starts whether to track it, and it stamps wall-clock and elapsed-realtime start times only when
 * timing telemetry is on. Later, onComplete turns the task outcome into a MethodInvocation and
 * hands it to the OooO_2 manager's OooOooo together with batching limits. Both paths read the
 * global root telemetry configuration. For a client that passes the Oooo0O0/OooO0o0 check, both
 * also read the per-connection configuration from OooO0OO, which applies the method-key allow and
 * disallow lists and a per-connection logging cap.
 */
package com.google.android.gms.common.api.internal;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

final class o0000Ooo<T> implements com.google.android.gms.tasks.OnCompleteListener<T> {
    
    private final ApiKey<?> OooO0OO;
    private final OooO_2 OooO00o;
    /**
     * Method key checked against the allow and disallow lists and written as the
     * MethodInvocation's first field.
     */
    private final int OooO0O0;
    /**
     * Wall-clock start in milliseconds, or 0 when timing was off at creation; onComplete reads 0
     * as timing disabled.
     */
    private final long OooO0Oo;
    /**
     * Elapsed-realtime start, subtracted from the current elapsed realtime at completion to give
     * the duration.
     */
    private final long OooO0o0;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<T> task) {
        // Nothing is recorded unless the manager's OooO0o is true, and a root config whose invocation telemetry is
        // false also disables recording.
        if (!OooO00o.OooO0o()) {
            return;
        }
        RootTelemetryConfiguration config = com.google.android.gms.common.internal.Oooo0.OooO0O0().OooO00o();
        if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
            return;
        }
        // The connection manager is looked up again by ApiKey at completion; a missing manager or
        // a client that is not an OooO0o_2 skips recording.
        var connectionManager = OooO00o.OooOo0o(OooO0OO);
        if (connectionManager == null || !(connectionManager.OooOOoo() instanceof com.google.android.gms.common.internal.OooO0o_2))
            return;
        var gmsClient = (com.google.android.gms.common.internal.OooO0o_2<?>) connectionManager.OooOOoo();
        // Timing starts enabled only if the factory stored a positive start time; the root config
        // can then switch it off.
        var timingEnabled = OooO0Oo > 0L;
        var sessionId = gmsClient.OooOoO();
        // Defaults of 100 and 5000 apply only without a root config; with one, maxAttempts carries
        // the batch period in milliseconds, batchSize the max invocations per batch and
        // processingTime the config version.
        var batchSize = 100;
        var maxAttempts = 5000;
        var processingTime = 0;
        if (config != null) {
            timingEnabled &= config.getMethodTimingTelemetryEnabled();
            maxAttempts = config.getBatchPeriodMillis();
            batchSize = config.getMaxMethodInvocationsInBatch();
            processingTime = config.getVersion();
            // For such a client, per-connection settings override the root: timing needs both the
            // connection flag and a recorded start, the cap becomes the connection's max logged
            // invocations, and a null per-connection config drops the record.
            if (gmsClient.Oooo0O0() && !gmsClient.OooO0o0()) {
                var connectionConfig = OooO0OO(connectionManager, gmsClient, OooO0O0);
                if (connectionConfig == null)
                    return;
                timingEnabled = connectionConfig.getMethodTimingTelemetryEnabled() && OooO0Oo > 0L;
                batchSize = connectionConfig.getMaxMethodInvocationsLogged();
            }
        }
        long startTimeMillis = 0L;
        long endTimeMillis = 0L;
        var durationMillis = -1;
        int statusCode;
        int errorCode;
        // Outcome mapping: success gives 0/0, cancellation gives 100/-1, an ApiException gives its
        // status code with the connection result's error code (or -1 when that is null), and any
        // other failure gives 101/-1.
        if (task.isSuccessful()) {
            statusCode = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
            errorCode = -1;
        } else {
            var exception = task.getException();
            if (exception instanceof com.google.android.gms.common.api.ApiException) {
                Status status = ((com.google.android.gms.common.api.ApiException) exception).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                errorCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
            } else {
                statusCode = 101;
                errorCode = -1;
            }
        }
        // With timing off, the record keeps start and end at 0 and duration at -1; for example, a
        // call created at elapsed 10,000 ms and completed at 10,250 ms records a duration of 250.
        if (timingEnabled) {
            startTimeMillis = OooO0Oo;
            endTimeMillis = System.currentTimeMillis();
            durationMillis = (int) (SystemClock.elapsedRealtime() - OooO0o0);
        }
        // Version, batch period and the batch or logging cap are passed in that order after the
        // record.
        OooO00o.OooOooo(new MethodInvocation(OooO0O0, statusCode, errorCode, startTimeMillis, endTimeMillis, null, null, sessionId, durationMillis),
                processingTime, maxAttempts, batchSize);
    }

    /**
     * Returns null whenever invocation telemetry is off or the method key is filtered out; with no
     * root config it still creates a listener with timing on.
     */
    static <T> o0000Ooo<T> OooO0O0(OooO_2 apiManager, int requestId, ApiKey<?> apiKey) {
        if (!apiManager.OooO0o()) {
            return null;
        }
        var root = com.google.android.gms.common.internal.Oooo0.OooO0O0().OooO00o();
        var anyEnabled = true;
        if (root != null) {
            if (!root.getMethodInvocationTelemetryEnabled()) {
                return null;
            }
            anyEnabled = root.getMethodTimingTelemetryEnabled();
            // Unlike onComplete, a missing connection manager here does not stop the listener from
            // being created.
            var connectionManager = apiManager.OooOo0o(apiKey);
            if (connectionManager != null) {
                if (!(connectionManager.OooOOoo() instanceof com.google.android.gms.common.internal.OooO0o_2)) {
                    return null;
                }
                var gmsClient = (com.google.android.gms.common.internal.OooO0o_2<?>) connectionManager.OooOOoo();
                if (gmsClient.Oooo0O0() && !gmsClient.OooO0o0()) {
                    var telemetryConfig = OooO0OO(connectionManager, gmsClient, requestId);
                    if (telemetryConfig == null)
                        return null;
                    // OooOooO on the manager is reached only after the per-connection config has
                    // accepted this method key.
                    connectionManager.OooOooO();
                    anyEnabled = telemetryConfig.getMethodTimingTelemetryEnabled();
                }
            }
        }
        return new o0000Ooo<>(apiManager, requestId, apiKey, anyEnabled ? System.currentTimeMillis() : 0L, anyEnabled ? SystemClock.elapsedRealtime() : 0L, null, null);
    }

    /**
     * Returns the connection's config only when invocation telemetry is on, the key passes the
     * lists and the connection's OooOOOo count is below the max logged invocations; for example,
     * with a cap of 10 and a count of 10 the result is null.
     */
    private static ConnectionTelemetryConfiguration OooO0OO(o0O0O00<?> connectionManager, com.google.android.gms.common.internal.OooO0o_2<?> gmsClient, int messageType) {
        var telemetryConfig = gmsClient.Oooo00o();
        if (telemetryConfig != null && telemetryConfig.getMethodInvocationTelemetryEnabled()) {
            var types = telemetryConfig.getMethodInvocationMethodKeyAllowlist();
            // When the allowlist is non-null, the type must match it; otherwise a match in the disallowlist rejects
            // the type.
            if (types == null) {
                types = telemetryConfig.getMethodInvocationMethodKeyDisallowlist();
                if (types != null && com.google.android.gms.common.util.ArrayUtils.contains(types, messageType)) {
                    return null;
                }
            } else if (!com.google.android.gms.common.util.ArrayUtils.contains(types, messageType)) {
                return null;
            }
            if (connectionManager.OooOOOo() < telemetryConfig.getMaxMethodInvocationsLogged()) {
                return telemetryConfig;
            }
        }
        return null;
    }

    o0000Ooo(OooO_2 apiManager, int requestId, ApiKey<?> apiKey, long startTimeMillis, long startElapsedRealtime, String moduleName, String entryPoint) {
        this.OooO00o = apiManager;
        this.OooO0O0 = requestId;
        this.OooO0OO = apiKey;
        this.OooO0Oo = startTimeMillis;
        this.OooO0o0 = startElapsedRealtime;
    }
}
