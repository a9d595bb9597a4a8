// Stand-in for the Play services ConnectionTelemetryConfiguration (play-services-basement), not served here.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ConnectionTelemetryConfiguration implements Parcelable {
    public static final Creator<ConnectionTelemetryConfiguration> CREATOR = new o000OOo0();

    private final RootTelemetryConfiguration rootTelemetryConfiguration;
    private final boolean methodInvocationTelemetryEnabled;
    private final boolean methodTimingTelemetryEnabled;
    private final int[] methodInvocationMethodKeyAllowlist;
    private final int maxMethodInvocationsLogged;
    private final int[] methodInvocationMethodKeyDisallowlist;

    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration rootTelemetryConfiguration, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int[] methodInvocationMethodKeyAllowlist, int maxMethodInvocationsLogged, int[] methodInvocationMethodKeyDisallowlist) {
        this.rootTelemetryConfiguration = rootTelemetryConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }

    public RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return rootTelemetryConfiguration;
    }

    public boolean getMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    public int[] getMethodInvocationMethodKeyAllowlist() {
        return methodInvocationMethodKeyAllowlist;
    }

    public int getMaxMethodInvocationsLogged() {
        return maxMethodInvocationsLogged;
    }

    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return methodInvocationMethodKeyDisallowlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, rootTelemetryConfiguration, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, methodInvocationTelemetryEnabled);
        SafeParcelWriter.writeBoolean(parcel, 3, methodTimingTelemetryEnabled);
        SafeParcelWriter.writeIntArray(parcel, 4, methodInvocationMethodKeyAllowlist, false);
        SafeParcelWriter.writeInt(parcel, 5, maxMethodInvocationsLogged);
        SafeParcelWriter.writeIntArray(parcel, 6, methodInvocationMethodKeyDisallowlist, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
