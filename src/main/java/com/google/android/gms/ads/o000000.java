/*
 * A Runnable that calls OooOOO on the given BaseAdView's OooOOOO member.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdErrorReporter;

public final class o000000 implements Runnable {

    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOO();
        } catch (IllegalStateException illegalStateException) {
            // An IllegalStateException is caught and reported through AdErrorReporter under the
            // tag "BaseAdView.destroy" instead of escaping run().
            AdErrorReporter.getInstance(this.OooOOOO.getContext()).report(illegalStateException, "BaseAdView.destroy");
        }
    }

    public o000000(BaseAdView baseAdView) {
        this.OooOOOO = baseAdView;
    }
}
