package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.sx;

/**
 * Runs the view's pause step; an IllegalStateException is logged under "BaseAdView.pause" and does
 * not escape run.
 */
public final class o000OOo implements Runnable {

    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOo0();
        } catch (IllegalStateException illegalStateException) {
            sx.OooO0OO(this.OooOOOO.getContext()).OooO00o(illegalStateException, "BaseAdView.pause");
        }
    }

    public o000OOo(BaseAdView baseAdView) {
        this.OooOOOO = baseAdView;
    }
}
