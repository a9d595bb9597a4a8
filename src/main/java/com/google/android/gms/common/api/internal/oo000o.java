/*
 * Holds a fixed message saying the method is not supported by connectionless clients; the text is
 * the same for every instance.
 */
package com.google.android.gms.common.api.internal;

public class oo000o extends com.google.android.gms.common.api.OooOO0_2 {
    private final String OooO00o;

    public oo000o(String originalMethod) {
        this.OooO00o = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
