// Stand-in for the measurement SDK's log channel (play-services-measurement), not served here:
// writes each message, with its value, to the platform log under "FA" at the channel's priority.
package com.google.android.gms.measurement.internal;

import android.util.Log;

final class o0O00o00 {
    private final int priority;

    o0O00o00(int priority) {
        this.priority = priority;
    }

    final void OooO00o(String message) {
        Log.println(priority, "FA", message);
    }

    final void OooO0O0(String message, Object value) {
        Log.println(priority, "FA", message + ", " + (value instanceof Throwable ? Log.getStackTraceString((Throwable) value) : value));
    }

    final void OooO0OO(String message, Object first, Object second) {
        Log.println(priority, "FA", message + ", " + first + ", " + second);
    }

    final void OooO0Oo(String message, Object first, Object second, Object third) {
        Log.println(priority, "FA", message + ", " + first + ", " + second + ", " + third);
    }
}
