// Stand-in for the ads SDK's two-string info parcel (play-services-ads), not served here: it keeps
// its two strings and writes them under the field ids that the tree's creator client/o00O0OOO reads.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzc implements Parcelable {
    public static final Creator<zzc> CREATOR = new o00O0OOO();

    public final String OooOOOO;
    public final String OooOOOo;

    public zzc(String first, String second) {
        this.OooOOOO = first;
        this.OooOOOo = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, OooOOOO, false);
        SafeParcelWriter.writeString(out, 2, OooOOOo, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
