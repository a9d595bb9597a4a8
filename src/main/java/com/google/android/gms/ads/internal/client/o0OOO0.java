/*
 * Rebuilds a zzw from a SafeParcel-encoded Parcel, keeping only the int in field id 2 and skipping
 * every other field, and creates zzw arrays for Parcelable.Creator.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link zzw} from a parcel; only field 2 is read, others are skipped. */
public final class o0OOO0 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent, so an empty object body yields new zzw(0).
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading stopped past the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzw(intField2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzw[size];
    }
}
