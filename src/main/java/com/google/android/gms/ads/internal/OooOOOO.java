/*
 * Parcelable creator that reads a zzj from SafeParcel fields 2 through 10: six booleans (ids 2, 3,
 * 5, 8, 9 and 10), a string (4), a float (6) and an int (7).
 */
package com.google.android.gms.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOOOO implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flagField2 = false;
        int intField7 = 0;
        boolean flagField3 = false;
        boolean flagField5 = false;
        String stringField4 = null;
        boolean flagField8 = false;
        float floatField6 = 0.0f;
        boolean flagField9 = false;
        boolean flagField10 = false;
        // Reads fields in any order until the end offset from the header, and skips ids outside 2
        // to 10. A field that never arrives keeps its default of false, 0, 0.0f or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    flagField2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    flagField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    flagField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    floatField6 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    flagField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    flagField9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    flagField10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the declared end, so a truncated or overlong
        // object fails here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order from 2 to 10, not the order in which the locals are
        // declared, so field 7's int is passed after field 6's float.
        return new zzj(flagField2, flagField3, stringField4, flagField5, floatField6, intField7, flagField8, flagField9, flagField10);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator expects.
        return new zzj[size];
    }
}
