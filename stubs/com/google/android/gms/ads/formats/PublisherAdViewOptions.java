// Stand-in for the ads SDK's publisher ad-view options parcel (play-services-ads), not served here: keeps the
// flag and the two listener binders it is made from, and writes them with the ids the tree's creator OooOOO reads.
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PublisherAdViewOptions implements Parcelable {
    public static final Parcelable.Creator CREATOR = new OooOOO();

    private final boolean manualImpressionsEnabled;
    private final IBinder appEventListener;
    private final IBinder delayedBannerAdListener;

    public PublisherAdViewOptions(boolean manualImpressionsEnabled, IBinder appEventListener, IBinder delayedBannerAdListener) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.appEventListener = appEventListener;
        this.delayedBannerAdListener = delayedBannerAdListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, manualImpressionsEnabled);
        SafeParcelWriter.writeIBinder(out, 2, appEventListener, false);
        SafeParcelWriter.writeIBinder(out, 3, delayedBannerAdListener, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
