// Stand-in for the ads SDK's adapter-status parcel (play-services-ads), not served here: the settings manager
// and the initialization callback carry lists of it; none of its fields is read in the tree.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbko implements Parcelable {
    public static final Creator<zzbko> CREATOR = new Creator<zzbko>() {
        @Override
        public zzbko createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            in.setDataPosition(end);
            return new zzbko();
        }

        @Override
        public zzbko[] newArray(int size) {
            return new zzbko[size];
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
