// Stand-in for the ads SDK's query info generator (play-services-ads), not served here: with no
// signal service, a request the plain ad stand-in refuses ends in the failure callback, any other in
// the success callback with query info for the request's ad unit.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OooO0O0_2;
import com.google.android.gms.ads.internal.client.o0O00OOO;
import com.google.android.gms.ads.o0ooOoO.OooO00o_2;

public final class mx {
    private final Context context;
    private final OooO0O0_2 format;
    private final AdRequest request;
    private final String adUnitId;

    public mx(Context context, OooO0O0_2 format, AdRequest request, String adUnitId) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.adUnitId = adUnitId;
    }

    public void OooO0O0(final com.google.android.gms.ads.o0ooOoO.OooO0O0_2 callback) {
        final LoadAdError error = AdStandIn.check(context, adUnitId, request);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.OooO0O0(new OooO00o_2(new o0O00OOO(adUnitId, new Bundle(), null)));
                } else {
                    callback.OooO00o(error.getMessage());
                }
            }
        });
    }
}
