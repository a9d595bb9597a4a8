/*
 * Checked exception that carries a message and an integer error code, which OooO00o returns.
 */
package com.google.android.gms.ads.internal.util;

public final class oo0o0Oo extends Exception {
    private final int errorCode;

    public oo0o0Oo(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public final int OooO00o() {
        int i = this.errorCode;
        return i;
    }
}
