/*
 * A Runnable that calls OooOOOo on the BaseAdView's OooOOOO member, passing the request's OooO00o
 * field. Both the view and the request are captured in the constructor. An IllegalStateException
 * is reported through AdErrorReporter under the tag "BaseAdView.loadAd" instead of escaping run().
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdErrorReporter;

public final class o0O0O00 implements Runnable {

    public final OooOO0_2 OooOOOo;
    public final BaseAdView OooOOOO;

    @Override
    public final void run() {
        try {
            this.OooOOOO.OooOOOO.OooOOOo(this.OooOOOo.OooO00o);
        } catch (IllegalStateException illegalStateException) {
            AdErrorReporter.getInstance(this.OooOOOO.getContext()).report(illegalStateException, "BaseAdView.loadAd");
        }
    }

    public o0O0O00(BaseAdView baseAdView, OooOO0_2 adRequest) {
        this.OooOOOO = baseAdView;
        this.OooOOOo = adRequest;
    }
}
