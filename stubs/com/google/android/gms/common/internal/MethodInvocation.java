// Stand-in for the Play services MethodInvocation (play-services-basement), not served here: one
// logged API call with its outcome and timing.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MethodInvocation implements Parcelable {
    public static final Creator<MethodInvocation> CREATOR = new Creator<MethodInvocation>() {
        @Override
        public MethodInvocation createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int methodKey = 0, resultStatusCode = 0, connectionResultStatusCode = 0, serviceId = 0, latencyMillis = -1;
            long startTimeMillis = 0, endTimeMillis = 0;
            String callingModuleId = null, callingEntryPoint = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: methodKey = SafeParcelReader.readInt(parcel, header); break;
                    case 2: resultStatusCode = SafeParcelReader.readInt(parcel, header); break;
                    case 3: connectionResultStatusCode = SafeParcelReader.readInt(parcel, header); break;
                    case 4: startTimeMillis = SafeParcelReader.readLong(parcel, header); break;
                    case 5: endTimeMillis = SafeParcelReader.readLong(parcel, header); break;
                    case 6: callingModuleId = SafeParcelReader.createString(parcel, header); break;
                    case 7: callingEntryPoint = SafeParcelReader.createString(parcel, header); break;
                    case 8: serviceId = SafeParcelReader.readInt(parcel, header); break;
                    case 9: latencyMillis = SafeParcelReader.readInt(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis);
        }

        @Override
        public MethodInvocation[] newArray(int size) {
            return new MethodInvocation[size];
        }
    };

    private final int methodKey;
    private final int resultStatusCode;
    private final int connectionResultStatusCode;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final String callingModuleId;
    private final String callingEntryPoint;
    private final int serviceId;
    private final int latencyMillis;

    public MethodInvocation(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis, long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode = connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, methodKey);
        SafeParcelWriter.writeInt(parcel, 2, resultStatusCode);
        SafeParcelWriter.writeInt(parcel, 3, connectionResultStatusCode);
        SafeParcelWriter.writeLong(parcel, 4, startTimeMillis);
        SafeParcelWriter.writeLong(parcel, 5, endTimeMillis);
        SafeParcelWriter.writeString(parcel, 6, callingModuleId, false);
        SafeParcelWriter.writeString(parcel, 7, callingEntryPoint, false);
        SafeParcelWriter.writeInt(parcel, 8, serviceId);
        SafeParcelWriter.writeInt(parcel, 9, latencyMillis);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
