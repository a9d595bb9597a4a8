/*
 * Rebuilds a zzu from a SafeParcel-encoded Parcel and creates zzu arrays for Parcelable.Creator.
 * The object header gives the end position. The loop then decodes each field by id (strings, a
 * long, a nested zze read through zze.CREATOR, and a Bundle), and the collected values go to the
 * zzu constructor in id order 1 through 8. Absent fields stay null or 0, and unknown ids are
 * skipped rather than rejected.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link zzu} from a parcel, field by field; unknown fields are skipped. */
public final class o0OOO00 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longField2 = 0;
        Bundle bundle = null;
        String stringField8 = null;
        String stringField7 = null;
        String stringField6 = null;
        String stringField5 = null;
        zze adErrorParcel = null;
        String stringField1 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringField1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    longField2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    // Field 3 nests a zze built by its own creator; it stays null if the field is
                    // missing.
                    adErrorParcel = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the loop ended past the end position, for example after a field whose
        // declared size overruns the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzu(stringField1, longField2, adErrorParcel, bundle, stringField5, stringField6, stringField7, stringField8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzu[size];
    }
}
