// Stand-in for the ads SDK's debug-options parcel (play-services-ads), not served here: the tree's ads client
// binder calls carry it; none of its fields is read in the tree.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzdu implements Parcelable {
    public static final Creator<zzdu> CREATOR = new Creator<zzdu>() {
        @Override
        public zzdu createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            in.setDataPosition(end);
            return new zzdu();
        }

        @Override
        public zzdu[] newArray(int size) {
            return new zzdu[size];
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
