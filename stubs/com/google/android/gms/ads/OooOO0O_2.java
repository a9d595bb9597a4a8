// Stand-in for the ads SDK's ad size (play-services-ads), not served here; the tree's providers also
// use it as the module object that the builder OooO_2 makes: it keeps and returns what it was given.
// OooO00o is the size an ad view's error placeholder is drawn with; OooO is the size with no fixed
// width or height, which takes the special size parcel zzq.o00oO0o().
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.vc;

public final class OooOO0O_2 {
    public static final OooOO0O_2 OooO00o = new OooOO0O_2(320, 50);
    public static final OooOO0O_2 OooO = new OooOO0O_2(0, 0, "fluid");

    private final int width;
    private final int height;
    private final String name;
    private final Object extra;
    private final vc adInfo = new vc();
    private int firstMax;
    private int secondMax;
    private boolean firstMarked;
    private boolean secondMarked;

    public OooOO0O_2(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.extra = null;
    }

    public OooOO0O_2(int width, int height) {
        this(width, height, width + "x" + height);
    }

    OooOO0O_2(OooO_2 builder, Object extra) {
        this.width = 0;
        this.height = 0;
        this.name = OooO_2.OooO0OO(builder);
        this.extra = extra;
    }

    public final vc OooO00o() {
        return adInfo;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String OooO0O0() {
        return name;
    }

    public final Object OooO0OO() {
        return extra;
    }

    public final int OooO0oO() {
        return firstMax;
    }

    public final int OooO0o() {
        return secondMax;
    }

    public final void OooO0oo(int value) {
        this.firstMax = value;
    }

    public final void OooO(int value) {
        this.secondMax = value;
    }

    public final void OooOO0(boolean marked) {
        this.firstMarked = marked;
    }

    public final void OooOO0O(boolean marked) {
        this.secondMarked = marked;
    }

    public final boolean OooOO0o() {
        return firstMarked;
    }

    public final boolean OooOOO0() {
        return secondMarked;
    }

    public final boolean OooOOO() {
        return false;
    }
}
