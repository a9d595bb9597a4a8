/*
 * Immutable cache record of an advertising id, its limit-ad-tracking flag and the clock time it
 * expires.
 */
package com.google.android.gms.measurement.internal;

final class O0O0 {
    final String OooO00o;
    final boolean OooO0O0;
    final long OooO0OO;

    O0O0(String adId, boolean limitAdTracking, long expiryTime) {
        this.OooO00o = adId;
        this.OooO0O0 = limitAdTracking;
        this.OooO0OO = expiryTime;
    }
}
