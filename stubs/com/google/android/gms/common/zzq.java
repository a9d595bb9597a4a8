// Stand-in for the Play services certificate check parcels (play-services-basement), not served here:
// the certificate lookup response.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzq implements Parcelable {
    public static final Creator<zzq> CREATOR = new Creator<zzq>() {
        @Override
        public zzq createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            boolean result = false;
            String errorMessage = null;
            int statusValue = 0;
            int firstPartyStatusValue = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        result = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 2:
                        errorMessage = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        statusValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 4:
                        firstPartyStatusValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzq(result, errorMessage, statusValue, firstPartyStatusValue);
        }

        @Override
        public zzq[] newArray(int size) {
            return new zzq[size];
        }
    };

    public final boolean result;
    public final String errorMessage;
    public final int statusValue;
    public final int firstPartyStatusValue;

    public zzq(boolean result, String errorMessage, int statusValue, int firstPartyStatusValue) {
        this.result = result;
        this.errorMessage = errorMessage;
        this.statusValue = statusValue;
        this.firstPartyStatusValue = firstPartyStatusValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, result);
        SafeParcelWriter.writeString(parcel, 2, errorMessage, false);
        SafeParcelWriter.writeInt(parcel, 3, statusValue);
        SafeParcelWriter.writeInt(parcel, 4, firstPartyStatusValue);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
