// Stand-in for the measurement SDK's app metadata parcel (play-services-measurement), not served
// here: the app id the service calls are made for, and the current screen put with it.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzq extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public zzq createFromParcel(Parcel in) {
            return new zzq(in.readString(), in.readString());
        }

        @Override
        public zzq[] newArray(int size) {
            return new zzq[size];
        }
    };

    public final String OooOOOO;
    public final String OooOOOo;

    zzq(String appId, String currentScreen) {
        this.OooOOOO = appId;
        this.OooOOOo = currentScreen;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(OooOOOO);
        out.writeString(OooOOOo);
    }
}
