/*
 * A Runnable that calls OooOOo on the given BaseAdView's OooOOOO member.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdErrorReporter;

public final class o000000O implements Runnable {

    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOo();
        } catch (IllegalStateException illegalStateException) {
            // An IllegalStateException is caught and reported through AdErrorReporter under the
            // tag "BaseAdView.resume" instead of escaping run().
            AdErrorReporter.getInstance(this.OooOOOO.getContext()).report(illegalStateException, "BaseAdView.resume");
        }
    }

    public o000000O(BaseAdView baseAdView) {
        this.OooOOOO = baseAdView;
    }
}
