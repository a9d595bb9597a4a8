/*
 * Answers each load on the main thread with a fixed local placeholder ad once connectivity checks
 * pass, sending no ad request, unlike the SDK, which fetches ads from its servers.
 */
package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): loads native placeholder ads. */

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        final LoadAdError error = AdStandIn.check(context, adUnitId, adRequest);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (error != null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(error);
                    }
                    return;
                }
                if (nativeAdLoadedListener != null) {
                    nativeAdLoadedListener.onNativeAdLoaded(new NativeAd("Ad", "Placeholder ad", "Open", null) {
                    });
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are kept but never read, while the SDK applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
