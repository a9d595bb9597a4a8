// Stand-in for the measurement SDK's conditional user property parcel
// (play-services-measurement), not served here: the app, origin and user property it sets, and
// a copy of another one.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzac extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public zzac createFromParcel(Parcel in) {
            return new zzac(in.readString(), in.readString(), (zzkw) in.readParcelable(zzkw.class.getClassLoader()));
        }

        @Override
        public zzac[] newArray(int size) {
            return new zzac[size];
        }
    };

    public String OooOOOO;
    public String OooOOOo;
    public zzkw OooOOo0;

    zzac(String packageName, String origin, zzkw userProperty) {
        this.OooOOOO = packageName;
        this.OooOOOo = origin;
        this.OooOOo0 = userProperty;
    }

    zzac(zzac other) {
        this(other.OooOOOO, other.OooOOOo, other.OooOOo0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(OooOOOO);
        out.writeString(OooOOOo);
        out.writeParcelable(OooOOo0, flags);
    }
}
