/*
 * Rebuilds a ConnectionTelemetryConfiguration from a safe-parcel by reading tagged fields until
 * the object's end offset, then building the object from whatever was found. Fields may arrive in
 * any order, and any field that is absent keeps its default value.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link ConnectionTelemetryConfiguration} instances from a parcel.
 */
public final class o000OOo0 implements Parcelable.Creator {
    public o000OOo0() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // The returned value is the parcel position where this object ends, and it bounds the read
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(source);
        // These defaults (false, null, 0) are passed to the constructor unchanged when their field
        // ids never appear.
        boolean firstFlag = false;
        boolean secondFlag = false;
        int[] firstArray = null;
        int intValue = 0;
        int[] secondArray = null;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            // Field ids 1 to 6 map one-to-one onto the constructor arguments. Id 0 and any
            // unrecognised id are skipped by their encoded size, so extra fields do not break
            // parsing.
            switch (SafeParcelReader.getFieldId(header)) {
                case 0:
                default:
                    SafeParcelReader.skipUnknownField(source, header);
                    break;
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.createParcelable(source, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(source, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(source, header);
                    break;
                case 4:
                    firstArray = SafeParcelReader.createIntArray(source, header);
                    break;
                case 5:
                    intValue = SafeParcelReader.readInt(source, header);
                    break;
                case 6:
                    secondArray = SafeParcelReader.createIntArray(source, header);
                    break;
            }
        }

        // This fails if the loop stopped anywhere other than exactly at the end offset, for
        // example after a field overran the object.
        SafeParcelReader.ensureAtEnd(source, end);
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstArray, intValue, secondArray);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }
}
