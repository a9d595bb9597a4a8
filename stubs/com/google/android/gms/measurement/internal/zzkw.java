// Stand-in for the measurement SDK's user property parcel (play-services-measurement), not
// served here: the property's name, timestamp, origin and its value (a Long, String or Double).
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzkw extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public zzkw createFromParcel(Parcel in) {
            return new zzkw(in.readString(), in.readLong(), (Long) in.readValue(null), in.readString(), in.readString(), (Double) in.readValue(null));
        }

        @Override
        public zzkw[] newArray(int size) {
            return new zzkw[size];
        }
    };

    public final String OooOOOo;
    public final long OooOOo0;
    public final Long OooOOo;
    public final String OooOOoo;
    public final String OooOo00;
    public final Double OooOo0;

    zzkw(String name, long timestamp, Long longValue, String stringValue, String origin, Double doubleValue) {
        this.OooOOOo = name;
        this.OooOOo0 = timestamp;
        this.OooOOo = longValue;
        this.OooOOoo = stringValue;
        this.OooOo00 = origin;
        this.OooOo0 = doubleValue;
    }

    /** The property's value: the one of its Long, String or Double that is set. */
    public final Object Ooooo00() {
        if (OooOOo != null) {
            return OooOOo;
        }
        if (OooOo0 != null) {
            return OooOo0;
        }
        return OooOOoo;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(OooOOOo);
        out.writeLong(OooOOo0);
        out.writeValue(OooOOo);
        out.writeString(OooOOoo);
        out.writeString(OooOo00);
        out.writeValue(OooOo0);
    }
}
