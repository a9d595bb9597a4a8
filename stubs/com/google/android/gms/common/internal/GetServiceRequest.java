// Stand-in for the Play services GetServiceRequest (play-services-basement), not served here: what a
// client asks the host's service broker for.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class GetServiceRequest implements Parcelable {
    public static final Creator<GetServiceRequest> CREATOR = new Creator<GetServiceRequest>() {
        @Override
        public GetServiceRequest createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int serviceId = 0;
            String callingPackage = null;
            Bundle extras = null;
            Scope[] scopes = null;
            Feature[] features = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: serviceId = SafeParcelReader.readInt(parcel, header); break;
                    case 4: callingPackage = SafeParcelReader.createString(parcel, header); break;
                    case 6: scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR); break;
                    case 7: extras = SafeParcelReader.createBundle(parcel, header); break;
                    case 10: features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GetServiceRequest(serviceId, callingPackage, extras, scopes, features);
        }

        @Override
        public GetServiceRequest[] newArray(int size) {
            return new GetServiceRequest[size];
        }
    };

    public final int serviceId;
    public final String callingPackage;
    public final Bundle extraArgs;
    public final Scope[] scopes;
    public final Feature[] apiFeatures;

    public GetServiceRequest(int serviceId, String callingPackage, Bundle extraArgs, Scope[] scopes, Feature[] apiFeatures) {
        this.serviceId = serviceId;
        this.callingPackage = callingPackage;
        this.extraArgs = extraArgs;
        this.scopes = scopes;
        this.apiFeatures = apiFeatures;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The public class also writes further fields, such as its version and the account; this
        // stub writes only these five, and its reader skips every other id.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, serviceId);
        SafeParcelWriter.writeString(parcel, 4, callingPackage, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, extraArgs, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, apiFeatures, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
