// Stand-in for the measurement SDK's event parcel (play-services-measurement), not served here:
// name, parameters, origin and time, written and read by the tree's o0ooOOo.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzaw extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new o0ooOOo();

    public final String OooOOOO;
    public final zzau OooOOOo;
    public final String OooOOo0;
    public final long OooOOo;

    public zzaw(String name, zzau params, String origin, long timestamp) {
        this.OooOOOO = name;
        this.OooOOOo = params;
        this.OooOOo0 = origin;
        this.OooOOo = timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        o0ooOOo.OooO00o(this, parcel, flags);
    }
}
