// Stand-in for the measurement SDK's session component (play-services-measurement), not served
// here: holds the engagement timer of the app's screens.
package com.google.android.gms.measurement.internal;

final class SessionComponent {
    final l OooO0o0;

    SessionComponent(ooo0Oo0 service) {
        this.OooO0o0 = new l(service);
    }
}
