// Stand-in for the Play services connection info parcel (play-services-basement), not served here:
// what the host hands a client on connect.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzj implements Parcelable {
    public static final Creator<zzj> CREATOR = new o000OO00();

    public Bundle OooOOOO;
    public Feature[] OooOOOo;
    public int OooOOo0;
    public ConnectionTelemetryConfiguration OooOOo;

    public zzj(Bundle bundle, Feature[] features, int featureCount, ConnectionTelemetryConfiguration configuration) {
        this.OooOOOO = bundle;
        this.OooOOOo = features;
        this.OooOOo0 = featureCount;
        this.OooOOo = configuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, OooOOOO, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, OooOOOo, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, OooOOo0);
        SafeParcelWriter.writeParcelable(parcel, 4, OooOOo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
