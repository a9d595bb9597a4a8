// Stand-in for the ads SDK's rewarded interstitial ad loader (play-services-ads), not served here: the
// request goes to the plain ad stand-in, which answers with a rewarded interstitial ad or the failure.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.o000oOoO;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class x00 {
    private final Context context;
    private final String adUnitId;

    public x00(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void OooO0Oo(AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        AdStandIn.deliver(context, adUnitId, request, new Ad(), callback);
    }

    private static final class Ad extends RewardedInterstitialAd {
        private final ResponseInfo responseInfo = new ResponseInfo();

        @Override
        public void OooO0OO(Activity activity, o000oOoO callback) {
        }

        @Override
        public ResponseInfo OooO00o() {
            return responseInfo;
        }
    }
}
