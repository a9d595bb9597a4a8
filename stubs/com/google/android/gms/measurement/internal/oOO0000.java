// Stand-in for the measurement SDK's screen info (play-services-measurement), not served here:
// a screen's name, class, id, whether it was set by hand and when, and whether its start is
// still to be reported.
package com.google.android.gms.measurement.internal;

final class oOO0000 {
    final String OooO00o;
    final String OooO0O0;
    final long OooO0OO;
    boolean OooO0Oo;
    final boolean OooO0o0;
    final long OooO0o;

    oOO0000(String name, String className, long id) {
        this(name, className, id, false, 0L);
    }

    oOO0000(String name, String className, long id, boolean manual, long timestamp) {
        this.OooO00o = name;
        this.OooO0O0 = className;
        this.OooO0OO = id;
        this.OooO0o0 = manual;
        this.OooO0o = timestamp;
    }
}
