package com.google.android.gms.ads.availability;

/**
 * Availability states of an ad.
 */
public enum AvailabilityState {
    /**
     * Declared first, so NOT_READY has ordinal 0 and sorts before READY.
     */
    NOT_READY,
    READY
}
