/*
 * Identity Oooo000: each timestamp maps to itself, unchanged.
 */
package com.google.android.gms.internal.ads;

public final class OooOo00 implements Oooo000 {
    @Override
    public final long OooO00o(long timeUs) {
        return timeUs;
    }
}
