package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.OooO00o_2;

import java.util.ArrayList;

public final class oo000o implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops in the parcel. Fields are read until the
        // position reaches it.
        int end = OooO00o_2.Oooo0O0(parcel);
        int version = 0;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = OooO00o_2.OooOoo(parcel);
            switch (OooO00o_2.OooOo0O(header)) {
                case 1:
                    version = OooO00o_2.OooOooo(parcel, header);
                    break;
                case 2:
                    // Field 2 is a list of MethodInvocation. If it is absent, the list stays null
                    // and the version stays 0.
                    list = OooO00o_2.OooOo00(parcel, header, MethodInvocation.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so a parcel carrying extra fields still
                    // parses.
                    OooO00o_2.Oooo0(parcel, header);
                    break;
            }
        }
        OooO00o_2.OooOo0(parcel, end);
        return new TelemetryData(version, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
