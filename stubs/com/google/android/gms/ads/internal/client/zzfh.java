// Stand-in for the ads SDK's search-ad-request parcel (play-services-ads), not served here: the ad
// request parcel zzl carries it under field 10; none of its fields is read in the tree.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzfh implements Parcelable {
    public static final Creator<zzfh> CREATOR = new Creator<zzfh>() {
        @Override
        public zzfh createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            in.setDataPosition(end);
            return new zzfh();
        }

        @Override
        public zzfh[] newArray(int size) {
            return new zzfh[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SafeParcelWriter.finishObjectHeader(out, SafeParcelWriter.beginObjectHeader(out));
    }
}
