// Stand-in for the ads SDK's interstitial/overlay options parcel (play-services-ads), not served here:
// it keeps the fields that the tree's creator ads.internal.OooOOOO reads (the overlay reads the blur
// switch OooOOo, its radius OooOOoo and the bitmap key OooOo00) and writes them back under the same ids.
package com.google.android.gms.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzj implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Creator<zzj> CREATOR = new OooOOOO();

    public final boolean OooOOOO;
    public final boolean OooOOOo;
    public final String OooOOo0;
    public final boolean OooOOo;
    public final float OooOOoo;
    public final int OooOo00;
    public final boolean OooOo0;
    public final boolean OooOo0O;
    public final boolean OooOo0o;

    public zzj(boolean field2, boolean field3, String field4, boolean field5, float field6, int field7,
               boolean field8, boolean field9, boolean field10) {
        this.OooOOOO = field2;
        this.OooOOOo = field3;
        this.OooOOo0 = field4;
        this.OooOOo = field5;
        this.OooOOoo = field6;
        this.OooOo00 = field7;
        this.OooOo0 = field8;
        this.OooOo0O = field9;
        this.OooOo0o = field10;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 2, OooOOOO);
        SafeParcelWriter.writeBoolean(out, 3, OooOOOo);
        SafeParcelWriter.writeString(out, 4, OooOOo0, false);
        SafeParcelWriter.writeBoolean(out, 5, OooOOo);
        SafeParcelWriter.writeFloat(out, 6, OooOOoo);
        SafeParcelWriter.writeInt(out, 7, OooOo00);
        SafeParcelWriter.writeBoolean(out, 8, OooOo0);
        SafeParcelWriter.writeBoolean(out, 9, OooOo0O);
        SafeParcelWriter.writeBoolean(out, 10, OooOo0o);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
