/*
 * Parcelable.Creator that rebuilds a zzc from a SafeParcel-encoded Parcel. createFromParcel reads
 * field headers until it reaches the end position announced by the object header. It keeps field
 * ids 1 and 2 as strings, skips any other id, and then constructs zzc from the two strings.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00O0OOO implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both fields start as null, so a parcel that lacks either field id yields null for that
        // value.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                // Unknown ids are skipped by their declared size, so a parcel with extra fields
                // still decodes.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createString(parcel, header);
            }
        }
        // ensureAtEnd confirms that the loop stopped at the end position taken from the object
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
