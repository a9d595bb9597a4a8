/*
 * Final subclass whose only constructor hands oO000Oo0.zza to its superclass constructor.
 */
package com.google.android.gms.internal.measurement;

public final class ServiceProxyAlt extends e implements q0 {
    ServiceProxyAlt(o0OO00o0 builder) {
        super(oO000Oo0.zza);
    }
}
