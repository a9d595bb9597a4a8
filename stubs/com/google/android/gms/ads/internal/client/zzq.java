// Stand-in for the ads SDK's ad-size parcel (play-services-ads), not served here: it keeps the fields
// that the tree's creator client/o0OO0oO0 reads and writes them back under the same field ids.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzq implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Creator<zzq> CREATOR = new o0OO0oO0();

    private final String formatString;
    private final int height;
    private final int heightPixels;
    private final boolean isNative;
    private final int width;
    private final int widthPixels;
    private final zzq[] supportedSizes;
    private final boolean[] switches;

    public zzq(String formatString, int height, int heightPixels, boolean isNative, int width, int widthPixels,
               zzq[] supportedSizes, boolean field9, boolean field10, boolean field11, boolean field12,
               boolean field13, boolean field14, boolean field15, boolean field16) {
        this.formatString = formatString;
        this.height = height;
        this.heightPixels = heightPixels;
        this.isNative = isNative;
        this.width = width;
        this.widthPixels = widthPixels;
        this.supportedSizes = supportedSizes;
        this.switches = new boolean[] {field9, field10, field11, field12, field13, field14, field15, field16};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, formatString, false);
        SafeParcelWriter.writeInt(out, 3, height);
        SafeParcelWriter.writeInt(out, 4, heightPixels);
        SafeParcelWriter.writeBoolean(out, 5, isNative);
        SafeParcelWriter.writeInt(out, 6, width);
        SafeParcelWriter.writeInt(out, 7, widthPixels);
        SafeParcelWriter.writeTypedArray(out, 8, supportedSizes, flags, false);
        for (int i = 0; i < switches.length; i++) {
            SafeParcelWriter.writeBoolean(out, 9 + i, switches[i]);
        }
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
