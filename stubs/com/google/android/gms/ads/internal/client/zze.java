// Stand-in for the ads SDK's ad error parcel (play-services-ads), not served here: an error's code,
// message and domain as the ad service sends them, read back as the app's LoadAdError.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

public final class zze implements Parcelable {
    public static final Creator<zze> CREATOR = new Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            return new zze(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;
    public final String OooOOOo;

    public zze(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.OooOOOo = message;
    }

    /** The error as the app's callbacks receive it. */
    public LoadAdError OoooooO() {
        return new LoadAdError(code, message, domain);
    }

    /** The error as a full-screen callback receives it. */
    public AdError Ooooo00() {
        return new AdError(code, message, domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
    }
}
