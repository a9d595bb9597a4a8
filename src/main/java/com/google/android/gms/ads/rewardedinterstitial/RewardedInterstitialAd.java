/*
 * Entry point for loading a rewarded interstitial ad, with two abstract methods left to
 * subclasses. load validates its input, then either runs the load on the calling thread or hands
 * it to a background executor.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.o000oOoO;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.o0Oo0oo.OooO0OO_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.x00;
import com.google.android.gms.ads.internal.client.o0OO00O;

public abstract class RewardedInterstitialAd {
    public static void load(final Context context, final String adUnitId, final AdRequest adRequest,
                            final RewardedInterstitialAdLoadCallback callback){
        // A null argument, or a call off the main thread, fails in these checks before ch.OooO00o
        // or any loading runs.
        Preconditions.checkNotNull(context,"Context cannot be null.");
        Preconditions.checkNotNull(adUnitId,"AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest,"AdRequest cannot be null.");
        Preconditions.checkNotNull(callback,"LoadCallback cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        ch.OooO00o(context);
        // With both flags on, the load runs on a background executor
        if((Boolean) vi.OooOO0o.OooO0o0() &&
                (Boolean) o0OO00O.OooO0OO().OooO0O0(ch.o0Oo0O0)){
            // The Runnable makes the same x00.OooO0Oo call later and reports any
            // IllegalStateException; returning here keeps the direct load below from also running.
            v30.OooO0O0.execute( new OooO0OO_2(context, adUnitId, adRequest, callback));
            return;
        }
        // On this path the load runs synchronously on the main thread, and exceptions from it
        // reach the caller.
        new x00(context, adUnitId).OooO0Oo(adRequest.buildRequest(), callback);
    }

    public abstract void OooO0OO(Activity activity, o000oOoO callback);

    public abstract ResponseInfo OooO00o();
}
