// Stand-in for the ads SDK's paid-event value parcel (play-services-ads), not served here: it keeps
// the precision type, currency code and value in micros that an IOnPaidEventListener call carries
// (the tree's proxy client/o00OO0O0 and stub client/o00OO0OO).
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzs implements Parcelable {
    public static final Creator<zzs> CREATOR = new Creator<zzs>() {
        @Override
        public zzs createFromParcel(Parcel in) {
            return new zzs(in.readInt(), in.readString(), in.readLong());
        }

        @Override
        public zzs[] newArray(int size) {
            return new zzs[size];
        }
    };

    public final int OooOOOo;
    public final String OooOOo0;
    public final long OooOOo;

    public zzs(int precisionType, String currencyCode, long valueMicros) {
        this.OooOOOo = precisionType;
        this.OooOOo0 = currencyCode;
        this.OooOOo = valueMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(OooOOOo);
        out.writeString(OooOOo0);
        out.writeLong(OooOOo);
    }
}
