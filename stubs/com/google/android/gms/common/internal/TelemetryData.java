// Stand-in for the Play services TelemetryData (play-services-basement), not served here: a batch of
// logged method invocations.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData implements Parcelable {
    public static final Creator<TelemetryData> CREATOR = new oo000o();

    private final int telemetryConfigVersion;
    private List<MethodInvocation> methodInvocations;

    public TelemetryData(int telemetryConfigVersion, List<MethodInvocation> methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    public final int getTelemetryConfigVersion() {
        return telemetryConfigVersion;
    }

    public final List<MethodInvocation> getMethodInvocations() {
        return methodInvocations;
    }

    public final void addMethodInvocation(MethodInvocation methodInvocation) {
        if (methodInvocations == null) {
            methodInvocations = new ArrayList<>();
        }
        methodInvocations.add(methodInvocation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, telemetryConfigVersion);
        SafeParcelWriter.writeTypedList(parcel, 2, methodInvocations, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
