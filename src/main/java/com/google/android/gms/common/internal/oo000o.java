/*
 * Parcelable creator that rebuilds a TelemetryData from a SafeParcel-encoded parcel. It reads the
 * object header to find the end position, then reads field headers until that position, taking
 * field 1 as an int and field 2 as a typed list of MethodInvocation.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class oo000o implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order and unknown ids are skipped, so parcels with extra
            // fields still decode; absent fields keep the defaults 0 and null.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position the header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(version, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
