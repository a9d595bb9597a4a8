package com.google.android.gms.internal.ads;

/**
 * OooOOOO maps times through this before interpolating.
 */
public interface Oooo000 {
    /**
     * Maps a timestamp to a new timestamp.
     *
     * @param timeUs The timestamp.
     * @return The mapped timestamp.
     */
    long OooO00o(long timeUs);
}
