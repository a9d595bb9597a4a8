// Stand-in for the ads SDK's app-settings store (play-services-ads), not served here: keeps the display
// cutout that the tree's util/o0o0Oo records, and the flags set on it, in memory.
package com.google.android.gms.ads.internal.util;

public class o00O0O0 {
    private String displayCutout;
    private boolean flag;

    public synchronized String OooOOOO() {
        return displayCutout;
    }

    public synchronized void o00Ooo(String cutout) {
        this.displayCutout = cutout;
    }

    public synchronized void o00ooo(boolean value) {
        this.flag = value;
    }
}
