/*
 * Rebuilds a PublisherAdViewOptions from a SafeParcel-encoded Parcel, where field 1 is a boolean
 * and fields 2 and 3 are binders.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOOO implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        boolean flag = false;
        // Fields may arrive in any order until the end offset from the header. Unknown ids are
        // skipped, and a field that never arrives keeps its default of false or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    firstBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset given in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run flag first, then field 2, then field 3.
        return new PublisherAdViewOptions(flag, firstBinder, secondBinder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PublisherAdViewOptions[size];
    }
}
