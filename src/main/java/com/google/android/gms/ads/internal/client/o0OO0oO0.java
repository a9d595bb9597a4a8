/*
 * Rebuilds a zzq from a SafeParcel-encoded Parcel and creates zzq arrays for the
 * Parcelable.Creator contract. createFromParcel reads the object header to learn where the
 * object's bytes end, then reads field headers one at a time and routes each by id to the matching
 * typed read. At the end it hands the collected values to the zzq constructor in ascending id
 * order. Fields may arrive in any order, fields that never arrive keep their zero, false or null
 * defaults, and ids outside 2 to 16 are skipped rather than rejected.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link zzq} from a parcel, field by field; unknown fields are skipped. */
public final class o0OO0oO0 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzq[] adSizeArr = null;
        boolean boolField16 = false;
        // The returned value is the absolute parcel position where this object ends, and the loop
        // stops there, so reads never run into data written after this object.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField7 = 0;
        int intField6 = 0;
        boolean boolField5 = false;
        int intField4 = 0;
        int intField3 = 0;
        boolean boolField15 = false;
        boolean boolField14 = false;
        boolean boolField13 = false;
        boolean boolField12 = false;
        boolean boolField11 = false;
        boolean boolField10 = false;
        boolean boolField9 = false;
        String stringField2 = null;
        // Each pass consumes one field, and a repeated id overwrites the earlier value; for
        // example, two id-3 entries of 1 then 5 leave intField3 at 5.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    boolField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    intField6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Field 8 nests an array of zzq decoded with zzq.CREATOR, so this creator can
                    // be re-entered for each element.
                    adSizeArr = SafeParcelReader.createTypedArray(parcel, header, zzq.CREATOR);
                    break;
                case 9:
                    boolField9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    boolField10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    boolField11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    boolField12 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    boolField13 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 14:
                    boolField14 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    boolField15 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 16:
                    boolField16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading went past end, which catches a field whose declared size overruns the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Id 1 has no case, so the constructor gets fifteen values, for ids 2 through 16.
        return new zzq(stringField2, intField3, intField4, boolField5, intField6, intField7, adSizeArr, boolField9, boolField10, boolField11, boolField12, boolField13, boolField14, boolField15, boolField16);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
