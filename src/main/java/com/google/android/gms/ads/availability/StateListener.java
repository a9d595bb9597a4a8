package com.google.android.gms.ads.availability;

/**
 * Interface definition to be invoked when the availability state changes.
 */
public interface StateListener {
    /**
     * Called when the state is changed
     */
    void onStateChanged(StateEvent state);
}
