// Stand-in for the ads SDK's lite SDK version parcel (play-services-ads), not served here: it keeps
// its two ints and its string and writes them under the field ids that the tree's creator
// client/o0oO0Ooo reads.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzen implements Parcelable {
    public static final Creator<zzen> CREATOR = new o0oO0Ooo();

    public final int OooOOOO;
    public final int OooOOOo;
    public final String OooOOo0;

    public zzen(int first, int second, String value) {
        this.OooOOOO = first;
        this.OooOOOo = second;
        this.OooOOo0 = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, OooOOOO);
        SafeParcelWriter.writeInt(out, 2, OooOOOo);
        SafeParcelWriter.writeString(out, 3, OooOOo0, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
