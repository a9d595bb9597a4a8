// Stand-in for the measurement SDK's upload service host (play-services-measurement), not served
// here: the measurement service its upload components belong to.
package com.google.android.gms.measurement.internal;

final class f0 {
    private final ooo0Oo0 service;

    f0(ooo0Oo0 service) {
        this.service = service;
    }

    final ooo0Oo0 Ooooo0o() {
        return service;
    }
}
