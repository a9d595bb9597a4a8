/*
 * Mutable holder with two public fields, an OooOo00 value and a Runnable.
 */
package com.google.android.gms.common.api.internal;

public final class o0000O0O {
    
    public OooOo00<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> OooO00o;
    public Runnable OooO0O0;
}
