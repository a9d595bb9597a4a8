/*
 * Static helpers that create OooOO0O_2 instances and read their flag and size methods. OooO0Oo and
 * OooO0o0 both construct from (index, width) and then set one flag to true and pass width to one
 * more method. They differ only in which pair they call: OooOO0 with OooO0oo, or OooOO0O with
 * OooO.
 */
package com.google.android.gms.ads;

public final class oo0o0Oo {

    public static int OooO00o(OooOO0O_2 size) {
        return size.OooO0oO();
    }

    public static int OooO0O0(OooOO0O_2 size) {
        return size.OooO0o();
    }

    public static OooOO0O_2 OooO0OO(int width, int height, String adSize) {
        return new OooOO0O_2(width, height, adSize);
    }

    public static OooOO0O_2 OooO0Oo(int index, int width) {
        // The value named width goes both to the two-int constructor and to OooO0oo on the
        // next-but-one line.
        OooOO0O_2 adSize = new OooOO0O_2(index, width);
        adSize.OooOO0(true);
        adSize.OooO0oo(width);
        return adSize;
    }

    public static boolean OooO0o(OooOO0O_2 size) {
        return size.OooOO0o();
    }

    public static OooOO0O_2 OooO0o0(int index, int width) {
        OooOO0O_2 adSize = new OooOO0O_2(index, width);
        adSize.OooOO0O(true);
        adSize.OooO(width);
        return adSize;
    }

    public static boolean OooO0oO(OooOO0O_2 size) {
        return size.OooOOO0();
    }

    public static boolean OooO0oo(OooOO0O_2 size) {
        return size.OooOOO();
    }

}
