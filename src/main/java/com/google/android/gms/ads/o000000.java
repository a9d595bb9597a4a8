package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.sx;

/**
 * Runs the view's destroy step; an IllegalStateException is logged under "BaseAdView.destroy" and
 * does not escape run.
 */
public final class o000000 implements Runnable {

    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOO();
        } catch (IllegalStateException illegalStateException) {
            sx.OooO0OO(this.OooOOOO.getContext()).OooO00o(illegalStateException, "BaseAdView.destroy");
        }
    }

    public o000000(BaseAdView baseAdView) {
        this.OooOOOO = baseAdView;
    }
}
