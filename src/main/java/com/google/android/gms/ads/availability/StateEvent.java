package com.google.android.gms.ads.availability;

/**
 * Event origin of {@link StateListener StateListener's} invocation
 */
public interface StateEvent {
}
