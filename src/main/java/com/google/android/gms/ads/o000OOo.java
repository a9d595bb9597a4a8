package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdErrorReporter;

/**
 * A Runnable that calls OooOOo0 on the given BaseAdView's OooOOOO member.
 */
public final class o000OOo implements Runnable {

    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOo0();
        } catch (IllegalStateException illegalStateException) {
            // An IllegalStateException is caught and reported through AdErrorReporter under the
            // tag "BaseAdView.pause" instead of escaping run().
            AdErrorReporter.getInstance(this.OooOOOO.getContext()).report(illegalStateException, "BaseAdView.pause");
        }
    }

    public o000OOo(BaseAdView baseAdView) {
        this.OooOOOO = baseAdView;
    }
}
