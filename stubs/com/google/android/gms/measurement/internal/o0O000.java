// Stand-in for the measurement SDK's flag registry (play-services-measurement), not served here:
// the flags the tree reads, each with its plain default.
package com.google.android.gms.measurement.internal;

final class o0O000 {
    static final o0O0000O OooO0OO = new o0O0000O(0L);
    static final o0O0000O Oooo0OO = new o0O0000O(0L);
    static final o0O0000O Oooooo = new o0O0000O(0);
    static final o0O0000O o00Ooo = new o0O0000O(false);
    static final o0O0000O Oooo0oO = new o0O0000O(0L);
    static final o0O0000O Oooo = new o0O0000O(0);
    static final o0O0000O Oooo0o = new o0O0000O(0.0);
    static final o0O0000O Oooo0oo = new o0O0000O("");
    static final o0O0000O Oooo0o0 = new o0O0000O(false);
}
