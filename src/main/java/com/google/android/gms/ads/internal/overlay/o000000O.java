/*
 * A single no-argument callback, OooO; the implementer decides what it triggers.
 */
package com.google.android.gms.ads.internal.overlay;

public interface o000000O {
    void OooO();
}
