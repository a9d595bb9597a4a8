// Stand-in for the measurement SDK's logger (play-services-measurement), not served here: its
// error and warning channels, and the value wrapper its messages use.
package com.google.android.gms.measurement.internal;

import android.util.Log;

final class o0O0O0O {
    private final o0O00o00 error = new o0O00o00(Log.ERROR);
    private final o0O00o00 warning = new o0O00o00(Log.WARN);

    final o0O00o00 OooOOo() {
        return error;
    }

    final o0O00o00 OooOo() {
        return warning;
    }

    final o0O00o00 OooOo0() {
        return warning;
    }

    /** An app id put in a message: the stand-in logs it as it is. */
    static Object OooOoO0(String appId) {
        return appId;
    }
}
