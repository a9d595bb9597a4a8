// Stand-in for the ads SDK's ad-manager ad-view options parcel (play-services-ads), not served here: the tree's ads client
// binder calls carry it; none of its fields is read in the tree.
package com.google.android.gms.ads.formats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdManagerAdViewOptions implements Parcelable {
    public static final Creator<AdManagerAdViewOptions> CREATOR = new Creator<AdManagerAdViewOptions>() {
        @Override
        public AdManagerAdViewOptions createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            in.setDataPosition(end);
            return new AdManagerAdViewOptions();
        }

        @Override
        public AdManagerAdViewOptions[] newArray(int size) {
            return new AdManagerAdViewOptions[size];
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
