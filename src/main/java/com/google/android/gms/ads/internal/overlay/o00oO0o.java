/*
 * Animation listener for a zzr view. It turns off the view and the control returned by zzr.OooO00o
 * when an animation starts, and turns both back on when it ends or is cancelled.
 */
package com.google.android.gms.ads.internal.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class o00oO0o extends AnimatorListenerAdapter {
    final zzr OooOOOO;

    o00oO0o(zzr owner) {
        this.OooOOOO = owner;
    }

    // Disables the view and its control while the animation runs.
    private final void OooO00o(boolean enabled) {
        this.OooOOOO.setEnabled(enabled);
        zzr.OooO00o(this.OooOOOO).setEnabled(enabled);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Turning both back on after a cancel keeps them usable if the animation stops early; a
        // later end callback only sets the same state again.
        OooO00o(true);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        OooO00o(true);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        OooO00o(false);
    }
}
