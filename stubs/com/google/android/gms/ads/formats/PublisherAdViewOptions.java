// Stand-in for the ads SDK's publisher ad view options (play-services-ads), not served here: keeps the
// flag and the two listener binders it is made from.
package com.google.android.gms.ads.formats;

import android.os.IBinder;

public final class PublisherAdViewOptions {
    private final boolean manualImpressionsEnabled;
    private final IBinder appEventListener;
    private final IBinder delayedBannerAdListener;

    public PublisherAdViewOptions(boolean manualImpressionsEnabled, IBinder appEventListener, IBinder delayedBannerAdListener) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.appEventListener = appEventListener;
        this.delayedBannerAdListener = delayedBannerAdListener;
    }
}
