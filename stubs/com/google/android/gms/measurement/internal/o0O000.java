// Stand-in for the measurement SDK's flag registry (play-services-measurement), not served here:
// the flag context, and each flag read through it, which gives its plain default.
package com.google.android.gms.measurement.internal;

final class o0O000 {
    static final o0O0000O OooO0OO = new o0O0000O();
}
