/* Stand-in for the play-services helper the app calls on its hidden host strings. It decodes nothing: it hands back the bytes of its argument unchanged. */
package com.google.android.gms.common.util;

public final class OooO0OO_2 {

    private OooO0OO_2() {
    }

    public static byte[] OooO00o(String s) {
        return s == null ? new byte[0] : s.getBytes();
    }
}
