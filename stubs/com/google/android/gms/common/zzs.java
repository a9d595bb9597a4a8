// Stand-in for the Play services certificate check parcels (play-services-basement), not served here:
// the certificate query.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzs implements Parcelable {
    public static final Creator<zzs> CREATOR = new Creator<zzs>() {
        @Override
        public zzs createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String callingPackage = null;
            boolean allowTestKeys = false;
            boolean forbidTestKeys = false;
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
                        forbidTestKeys = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzs(callingPackage, allowTestKeys, forbidTestKeys);
        }

        @Override
        public zzs[] newArray(int size) {
            return new zzs[size];
        }
    };

    public final String callingPackage;
    public final boolean allowTestKeys;
    public final boolean forbidTestKeys;

    public zzs(String callingPackage, boolean allowTestKeys, boolean forbidTestKeys) {
        this.callingPackage = callingPackage;
        this.allowTestKeys = allowTestKeys;
        this.forbidTestKeys = forbidTestKeys;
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
        SafeParcelWriter.writeBoolean(parcel, 3, forbidTestKeys);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
