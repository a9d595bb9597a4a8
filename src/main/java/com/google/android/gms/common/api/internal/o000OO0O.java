/*
 * Collects one outcome per ApiKey: each OooO0O0 call stores a result and message, decrements a
 * remaining counter, and marks failure for any unsuccessful result. When the counter reaches zero,
 * the task fails with an AvailabilityException over all results if any failed; otherwise it
 * receives the message map.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

public final class o000OO0O {

    private int OooO0Oo;
    private boolean OooO0o0;
    private androidx.collection.ArrayMap<ApiKey<?>, ConnectionResult> OooO00o;
    private androidx.collection.ArrayMap<ApiKey<?>, String> OooO0O0;
    private com.google.android.gms.tasks.TaskCompletionSource<Map<ApiKey<?>, String>> OooO0OO;

    public final Set<ApiKey<?>> OooO00o() {
        return this.OooO00o.keySet();
    }

    public final void OooO0O0(ApiKey<?> apiKey, ConnectionResult result, String errorMessage) {
        this.OooO00o.put(apiKey, result);
        this.OooO0O0.put(apiKey, errorMessage);
        // A repeated ApiKey overwrites its entry but still decrements the counter; for example,
        // starting from 2, the second report completes the task, and a third moves the counter to
        // -1 without completing anything.
        this.OooO0Oo--;
        if (!result.isSuccess()) {
            this.OooO0o0 = true;
        }
        if (OooO0Oo == 0) {
            if (OooO0o0) {
                OooO0OO.setException(new com.google.android.gms.common.api.AvailabilityException(this.OooO00o));
            } else {
                OooO0OO.setResult(this.OooO0O0);
            }
        }
    }
}
