// Stand-in for the ads SDK's one-int parcel (play-services-ads), not served here: it keeps its value
// and writes it under field id 2, which the tree's creator client/o0OOO0 reads.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzw implements Parcelable {
    public static final Creator<zzw> CREATOR = new o0OOO0();

    public final int OooOOOO;

    public zzw(int value) {
        this.OooOOOO = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 2, OooOOOO);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
