package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a zzc from a parcel of id-tagged fields.
 */
public final class o00O0OOO implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        String first = null;
        String second = null;
        // Reads fields until the end position. Id 1 fills first and id 2 fills second; other ids
        // go to a separate call. Absent fields stay null, and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoo(parcel);
            int fieldId = SafeParcelReader.OooOo0O(header);
            if (fieldId == 1) {
                first = SafeParcelReader.OooOOOo(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.Oooo0(parcel, header);
            } else {
                second = SafeParcelReader.OooOOOo(parcel, header);
            }
        }
        SafeParcelReader.OooOo0(parcel, end);
        return new zzc(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
