/*
 * Final subclass whose only constructor hands oO00O0oO.zza to its superclass constructor.
 */
package com.google.android.gms.internal.measurement;

public final class ServiceProxy extends e implements q0 {
    ServiceProxy(o0OO00o0 builder) {
        super(oO00O0oO.zza);
    }
}
