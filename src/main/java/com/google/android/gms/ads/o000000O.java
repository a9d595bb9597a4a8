package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.sx;

/**
 * Runs the view's resume step; an IllegalStateException is logged under "BaseAdView.resume" and
 * does not escape run.
 */
public final class o000000O implements Runnable {

    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOo();
        } catch (IllegalStateException illegalStateException) {
            sx.OooO0OO(this.OooOOOO.getContext()).OooO00o(illegalStateException, "BaseAdView.resume");
        }
    }

    public o000000O(BaseAdView baseAdView) {
        this.OooOOOO = baseAdView;
    }
}
