/*
 * Handles two message codes for a supervisor, and both work under the lock of the supervisor's
 * shared map from keys to trackers. Code 0 removes a tracker when OooO() holds, calling OooO0oO
 * first when OooOO0() also holds. Code 1 treats a tracker in state 3 as timed out and reports it
 * disconnected.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class o00O000 implements Handler.Callback {

    final o00O000o OooOOOO;

    o00O000(o00O000o supervisor, o00oOoo sentinel) {
        this.OooOOOO = supervisor;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Locking the same map object that is read and modified here keeps the lookup and
                // the removal together as one step.
                synchronized (o00O000o.OooOO0O(this.OooOOOO)) {
                    o00O0000 key = (o00O0000) msg.obj;
                    o0O0ooO tracker = (o0O0ooO) o00O000o.OooOO0O(this.OooOOOO).get(key);
                    // When the key has no tracker, nothing changes, but the message still counts
                    // as handled.
                    if (tracker != null && tracker.OooO()) {
                        if (tracker.OooOO0()) {
                            tracker.OooO0oO("GmsClientSupervisor");
                        }
                        o00O000o.OooOO0O(this.OooOOOO).remove(key);
                    }
                    return true;
                }
            case 1:
                // Timed out waiting for the connection: report the service as disconnected.
                synchronized (o00O000o.OooOO0O(this.OooOOOO)) {
                    o00O0000 key = (o00O0000) msg.obj;
                    o0O0ooO tracker = (o0O0ooO) o00O000o.OooOO0O(this.OooOOOO).get(key);
                    // Only a tracker whose OooO00o() returns 3 is reported; other states leave the
                    // tracker alone.
                    if (tracker != null && tracker.OooO00o() == 3) {
                        String s = String.valueOf(key);
                        Exception ex = new Exception(); // Only used for the stack trace
                        // The capacity 47 is exactly the length of the fixed prefix, including its
                        // trailing space, plus the key's text length.
                        Log.e("GmsClientSupervisor", new StringBuilder(s.length() + 47).append("Timeout waiting for ServiceConnection callback ").append(s).toString(), ex);
                        // The component name falls back in order: the tracker's own name, then the
                        // key's name, then the key's package with class name "unknown".
                        // checkNotNull throws if even the package is null.
                        ComponentName componentName = tracker.OooO0O0();
                        if (componentName == null) {
                            componentName = key.OooO0O0();
                        }
                        if (componentName == null) {
                            String packageName = key.OooO0Oo();
                            Preconditions.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        tracker.onServiceDisconnected(componentName);
                    }
                    return true;
                }
            // Returning false for other codes lets the Handler process the message itself.
            default:
                return false;
        }
    }
}
