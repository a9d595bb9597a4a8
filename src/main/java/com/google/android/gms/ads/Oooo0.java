/*
 * A listener interface whose single method OooO00o receives an AdValue.
 */
package com.google.android.gms.ads;

public interface Oooo0 {

    public void OooO00o(AdValue event);
}
