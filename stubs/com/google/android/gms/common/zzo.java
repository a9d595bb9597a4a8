// Stand-in for the Play services certificate check parcels (play-services-basement), not served here:
// the certificate lookup query.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzo implements Parcelable {
    public static final Creator<zzo> CREATOR = new Creator<zzo>() {
        @Override
        public zzo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String callingPackage = null;
            boolean allowTestKeys = false;
            boolean ignoreTestKeysOverride = false;
            boolean isChimeraPackage = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        callingPackage = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        allowTestKeys = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 3:
                        ignoreTestKeysOverride = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 4:
                        isChimeraPackage = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzo(callingPackage, allowTestKeys, ignoreTestKeysOverride, isChimeraPackage);
        }

        @Override
        public zzo[] newArray(int size) {
            return new zzo[size];
        }
    };

    public final String callingPackage;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeysOverride;
    public final boolean isChimeraPackage;

    public zzo(String callingPackage, boolean allowTestKeys, boolean ignoreTestKeysOverride, boolean isChimeraPackage) {
        this.callingPackage = callingPackage;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
        this.isChimeraPackage = isChimeraPackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, callingPackage, false);
        SafeParcelWriter.writeBoolean(parcel, 2, allowTestKeys);
        SafeParcelWriter.writeBoolean(parcel, 3, ignoreTestKeysOverride);
        SafeParcelWriter.writeBoolean(parcel, 4, isChimeraPackage);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
