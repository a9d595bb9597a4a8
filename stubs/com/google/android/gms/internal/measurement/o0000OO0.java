// Stand-in for the measurement SDK's parcel helper (play-services-measurement), not served here:
// reads and writes the flagged parcelables and booleans of the service's calls, as the tree's
// app.appset.ParcelHelper does.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.appset.ParcelHelper;

public final class o0000OO0 {
    private o0000OO0() {
    }

    public static Parcelable OooO00o(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void OooO0OO(Parcel parcel) {
        ParcelHelper.enforceNoDataAvail(parcel);
    }

    public static void OooO0Oo(Parcel parcel, boolean value) {
        ParcelHelper.writeBoolean(parcel, value);
    }

    /** A null value is written as a zero flag alone. */
    public static void OooO0o0(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            ParcelHelper.writeParcelable(parcel, value);
        }
    }

    public static boolean OooO0oO(Parcel parcel) {
        return ParcelHelper.readBoolean(parcel);
    }
}
