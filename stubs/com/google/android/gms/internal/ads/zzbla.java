// Stand-in for the ads SDK's native-ad options parcel (play-services-ads), not served here: the tree's ads client
// binder calls carry it; none of its fields is read in the tree.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbla implements Parcelable {
    public static final Creator<zzbla> CREATOR = new Creator<zzbla>() {
        @Override
        public zzbla createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            in.setDataPosition(end);
            return new zzbla();
        }

        @Override
        public zzbla[] newArray(int size) {
            return new zzbla[size];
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
