/*
 * Notifies whether immersive mode is on or off.
 */
package com.google.android.gms.ads.mediation;

public interface o0OOO0o {
    void onImmersiveModeUpdated(boolean immersiveModeEnabled);
}
