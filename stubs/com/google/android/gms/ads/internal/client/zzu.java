// Stand-in for the ads SDK's adapter response parcel (play-services-ads), not served here: it keeps
// its fields (strings, latency, ad error, extras) and writes them under the field ids that the tree's
// creator client/o0OOO00 reads.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Keeps eight final fields, each set once by the constructor, and writes them as one safe-parcel
 * object under ids 1 to 8 in field order; the creator o0OOO00 reads them back.
 */
public final class zzu implements Parcelable {
    public static final Creator<zzu> CREATOR = new o0OOO00();

    public final String OooOOOO;
    public final long OooOOOo;
    public final zze OooOOo0;
    public final Bundle OooOOo;
    public final String OooOOoo;
    public final String OooOo00;
    public final String OooOo0;
    public final String OooOo0O;

    public zzu(String name, long latency, zze error, Bundle extras, String field5, String field6,
               String field7, String field8) {
        this.OooOOOO = name;
        this.OooOOOo = latency;
        this.OooOOo0 = error;
        this.OooOOo = extras;
        this.OooOOoo = field5;
        this.OooOo00 = field6;
        this.OooOo0 = field7;
        this.OooOo0O = field8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, OooOOOO, false);
        SafeParcelWriter.writeLong(out, 2, OooOOOo);
        SafeParcelWriter.writeParcelable(out, 3, OooOOo0, flags, false);
        SafeParcelWriter.writeBundle(out, 4, OooOOo, false);
        SafeParcelWriter.writeString(out, 5, OooOOoo, false);
        SafeParcelWriter.writeString(out, 6, OooOo00, false);
        SafeParcelWriter.writeString(out, 7, OooOo0, false);
        SafeParcelWriter.writeString(out, 8, OooOo0O, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
