// Stand-in for the Play services ClientIdentity (play-services-basement), not served here: a calling
// app's uid and package.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Objects;

public class ClientIdentity implements Parcelable {
    public static final Creator<ClientIdentity> CREATOR = new o00ooo();

    public final int uid;
    public final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity other = (ClientIdentity) o;
        return other.uid == uid && Objects.equals(other.packageName, packageName);
    }

    @Override
    public int hashCode() {
        return uid;
    }

    @Override
    public String toString() {
        return uid + ":" + packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, uid);
        SafeParcelWriter.writeString(parcel, 2, packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
