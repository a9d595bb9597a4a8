// Stand-in for the ads SDK's publisher ad-view options parcel (play-services-ads), not served here: the tree's ads client
// binder calls carry it; none of its fields is read in the tree.
package com.google.android.gms.ads.formats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PublisherAdViewOptions implements Parcelable {
    public static final Creator<PublisherAdViewOptions> CREATOR = new Creator<PublisherAdViewOptions>() {
        @Override
        public PublisherAdViewOptions createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            in.setDataPosition(end);
            return new PublisherAdViewOptions();
        }

        @Override
        public PublisherAdViewOptions[] newArray(int size) {
            return new PublisherAdViewOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SafeParcelWriter.finishObjectHeader(out, SafeParcelWriter.beginObjectHeader(out));
    }
}
