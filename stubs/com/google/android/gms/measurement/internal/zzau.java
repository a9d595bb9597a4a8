// Stand-in for the measurement SDK's event parameters (play-services-measurement), not served
// here: a parcelable holder of the parameters' Bundle, iterated by key.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Iterator;

public final class zzau implements Parcelable, Iterable<String> {
    public static final Parcelable.Creator<zzau> CREATOR = new Parcelable.Creator<zzau>() {
        @Override
        public zzau createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzau(bundle);
        }

        @Override
        public zzau[] newArray(int size) {
            return new zzau[size];
        }
    };

    private final Bundle bundle;

    public zzau(Bundle bundle) {
        this.bundle = bundle;
    }

    static Bundle OoooooO(zzau params) {
        return params.bundle;
    }

    /** A copy of the parameters. */
    public Bundle ooOO() {
        return new Bundle(bundle);
    }

    @Override
    public Iterator<String> iterator() {
        return new oo000o(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, ooOO(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
