// Stand-in for a Play services single-int parcel (play-services-basement), not served here.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzaj implements Parcelable {
    public static final Creator<zzaj> CREATOR = new o000O0o();

    final int OooOOOO;

    public zzaj(int value) {
        this.OooOOOO = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, OooOOOO);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
