// Stand-in for the ads SDK's ad-size parcel (play-services-ads), not served here: it keeps the fields
// that the tree's creator client/o0OO0oO0 reads and writes them back under the same field ids; the
// ad view state client/o0OoOoOo makes one from its sizes and reads its format (OooOOOO), height
// (OooOOOo), width (OooOOoo) and sets its mode flag (OooOo, field 11).
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.OooOO0O_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzq implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Creator<zzq> CREATOR = new o0OO0oO0();

    public final String OooOOOO;
    public final int OooOOOo;
    private final int heightPixels;
    private final boolean isNative;
    public final int OooOOoo;
    private final int widthPixels;
    private final zzq[] supportedSizes;
    private final boolean[] switches;
    public boolean OooOo;

    public zzq(String formatString, int height, int heightPixels, boolean isNative, int width, int widthPixels,
               zzq[] supportedSizes, boolean field9, boolean field10, boolean field11, boolean field12,
               boolean field13, boolean field14, boolean field15, boolean field16) {
        this.OooOOOO = formatString;
        this.OooOOOo = height;
        this.heightPixels = heightPixels;
        this.isNative = isNative;
        this.OooOOoo = width;
        this.widthPixels = widthPixels;
        this.supportedSizes = supportedSizes;
        this.switches = new boolean[] {field9, field10, field11, field12, field13, field14, field15, field16};
        this.OooOo = field11;
    }

    /** The parcel of one size, its pixel sizes taken from the context's display density. */
    public zzq(Context context, OooOO0O_2 size) {
        this(context, new OooOO0O_2[] {size});
    }

    /** The parcel of the first size; with more than one size, all of them are its supported sizes. */
    public zzq(Context context, OooOO0O_2[] sizes) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        OooOO0O_2 first = sizes[0];
        this.OooOOOO = first.OooO0O0();
        this.OooOOOo = first.getHeight();
        this.heightPixels = (int) (first.getHeight() * metrics.density);
        this.isNative = false;
        this.OooOOoo = first.getWidth();
        this.widthPixels = (int) (first.getWidth() * metrics.density);
        if (sizes.length > 1) {
            this.supportedSizes = new zzq[sizes.length];
            for (int i = 0; i < sizes.length; i++) {
                this.supportedSizes[i] = new zzq(context, sizes[i]);
            }
        } else {
            this.supportedSizes = null;
        }
        this.switches = new boolean[8];
    }

    /** The parcel of the size with no fixed width or height, OooOO0O_2.OooO. */
    public static zzq o00oO0o() {
        return new zzq(OooOO0O_2.OooO.OooO0O0(), 0, 0, false, 0, 0, null,
                false, false, false, false, false, false, false, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, OooOOOO, false);
        SafeParcelWriter.writeInt(out, 3, OooOOOo);
        SafeParcelWriter.writeInt(out, 4, heightPixels);
        SafeParcelWriter.writeBoolean(out, 5, isNative);
        SafeParcelWriter.writeInt(out, 6, OooOOoo);
        SafeParcelWriter.writeInt(out, 7, widthPixels);
        SafeParcelWriter.writeTypedArray(out, 8, supportedSizes, flags, false);
        for (int i = 0; i < switches.length; i++) {
            SafeParcelWriter.writeBoolean(out, 9 + i, 9 + i == 11 ? OooOo : switches[i]);
        }
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
