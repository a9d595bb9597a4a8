// Stand-in for the measurement SDK's app-side event component (play-services-measurement), not
// served here: the app instance id it caches.
package com.google.android.gms.measurement.internal;

final class oO0OO00 extends o0OO00OO {
    private volatile String appInstanceId;

    oO0OO00(ooo0Oo0 service) {
        super(service);
    }

    @Override
    protected final boolean OooOO0o() {
        return false;
    }

    /** Caches the app instance id (null clears it). */
    final void OooOoo0(String id) {
        appInstanceId = id;
    }
}
