/*
 * A callback interface with one method that takes a rewarded OooO0O0_2 argument.
 */
package com.google.android.gms.ads;

public interface o000oOoO {
    public abstract void OooO00o(com.google.android.gms.ads.rewarded.OooO0O0_2 adFactory);
}
