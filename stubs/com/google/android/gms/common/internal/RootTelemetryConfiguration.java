// Stand-in for the Play services RootTelemetryConfiguration (play-services-basement), not served here.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RootTelemetryConfiguration implements Parcelable {
    public static final Creator<RootTelemetryConfiguration> CREATOR = new o000O000();

    private final int version;
    private final boolean methodInvocationTelemetryEnabled;
    private final boolean methodTimingTelemetryEnabled;
    private final int batchPeriodMillis;
    private final int maxMethodInvocationsInBatch;

    public RootTelemetryConfiguration(int version, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int batchPeriodMillis, int maxMethodInvocationsInBatch) {
        this.version = version;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }

    public int getVersion() {
        return version;
    }

    public boolean getMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    public int getBatchPeriodMillis() {
        return batchPeriodMillis;
    }

    public int getMaxMethodInvocationsInBatch() {
        return maxMethodInvocationsInBatch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeBoolean(parcel, 2, methodInvocationTelemetryEnabled);
        SafeParcelWriter.writeBoolean(parcel, 3, methodTimingTelemetryEnabled);
        SafeParcelWriter.writeInt(parcel, 4, batchPeriodMillis);
        SafeParcelWriter.writeInt(parcel, 5, maxMethodInvocationsInBatch);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
