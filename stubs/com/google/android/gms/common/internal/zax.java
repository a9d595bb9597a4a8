// Stand-in for the Play services account-request parcel (play-services-base), not served here.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zax implements Parcelable {
    public static final Creator<zax> CREATOR = new o0000Ooo();

    final int OooOOOO;
    private final int OooOOOo;
    private final int OooOOo0;
    @Deprecated
    private final Scope[] OooOOo;

    zax(int version, int accountType, int sessionId, Scope[] scopes) {
        this.OooOOOO = version;
        this.OooOOOo = accountType;
        this.OooOOo0 = sessionId;
        this.OooOOo = scopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, OooOOOO);
        SafeParcelWriter.writeInt(parcel, 2, OooOOOo);
        SafeParcelWriter.writeInt(parcel, 3, OooOOo0);
        SafeParcelWriter.writeTypedArray(parcel, 4, OooOOo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
