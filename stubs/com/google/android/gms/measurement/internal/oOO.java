// Stand-in for the measurement SDK's queue watchdog (play-services-measurement), not served here:
// a delayed task of the service client that warns when tasks have waited too long for the service.
package com.google.android.gms.measurement.internal;

final class oOO extends o0OoOo0 {
    final O0000000 OooO0o0;

    oOO(O0000000 owner, oO00O0o dependencies) {
        super(dependencies);
        this.OooO0o0 = owner;
    }

    @Override
    public final void OooO0OO() {
        this.OooO0o0.OooO00o.OooO00o().OooOo0O().OooO00o("Tasks have been queued for a long time");
    }
}
