/*
 * Mutable holder of four public int fields; OooO0Oo starts at 0x20 and the rest start at zero.
 */
package com.google.android.gms.ads.internal.overlay;

public final class o0ooOOo {
    public int OooO00o;
    public int OooO0O0;
    public int OooO0OO;
    public int OooO0Oo;

    public o0ooOOo() {
        this.OooO00o = 0;
        this.OooO0O0 = 0;
        this.OooO0OO = 0;
        this.OooO0Oo = 0x20;
    }
}
