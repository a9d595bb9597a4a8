/*
 * Interface with two void, no-argument callbacks, OooO0O0 and OooOOoo.
 */
package com.google.android.gms.ads.internal;

public interface OooOo00 {
    void OooO0O0();

    void OooOOoo();
}
