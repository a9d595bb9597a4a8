// Stand-in for the measurement SDK's app identity (play-services-measurement), not served here:
// the app id (its package name), the app metadata sent with each service call, and the id
// values the app sets. The app has no Google app id.
package com.google.android.gms.measurement.internal;

final class o0O000o0 extends oO0O0OoO {
    private String storedValue;

    o0O000o0(ooo0Oo0 service) {
        super(service);
    }

    /** The app id. */
    final String OooOOo0() {
        return this.OooO00o.OooO0O0().getPackageName();
    }

    /** The Google app id: none. */
    final String OooOOo() {
        return null;
    }

    /** How this client reaches the service: 0, through the Play services app. */
    final int OooOOO0() {
        return 0;
    }

    /** The app metadata, with the current screen (or null). */
    final zzq OooOOOO(String currentScreen) {
        return new zzq(OooOOo0(), currentScreen);
    }

    /** Keeps a value; true when it differs from the one kept before. */
    final synchronized boolean OooOo0(String value) {
        boolean changed = !oO000O0O.OooO00o(storedValue, value);
        storedValue = value;
        return changed;
    }

    /** The metadata is to be built anew: the stand-in builds it on each call, so none is cached. */
    final void OooOo00() {
    }
}
