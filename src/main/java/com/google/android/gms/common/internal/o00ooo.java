/*
 * Rebuilds a ClientIdentity from a safe-parcel. Field id 1 supplies the int, field id 2 supplies
 * the string, and any other id is skipped. The loop runs until the object's end offset, after
 * which the object is built.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link ClientIdentity} instances from a parcel.
 */
public final class o00ooo implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 1 or field 2 is absent, the identity is built with 0 or null respectively.
        int uid = 0;
        String part3 = null;
        while (parcel.dataPosition() < end) {
            int position = SafeParcelReader.readHeader(parcel);
            int index = SafeParcelReader.getFieldId(position);
            // These nested checks work like a switch on the field id. A repeated id overwrites the
            // earlier value, so the last occurrence wins.
            if (index != 1) {
                if (index != 2) {
                    SafeParcelReader.skipUnknownField(parcel, position);
                } else {
                    part3 = SafeParcelReader.createString(parcel, position);
                }
            } else {
                uid = SafeParcelReader.readInt(parcel, position);
            }
        }
        // This fails unless reading stopped exactly at the end offset given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(uid, part3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
