/*
 * Three-method interface; only OooO00o declares a checked exception, g70.
 */
package com.google.android.gms.internal.ads;

public interface O0O0 {
    void OooO00o(ee2 input, int flags) throws g70;

    void OooO0O0(kl2 input, o00000OO sinkFactory, O0000000 callback);

    void OooO0Oo();
}
