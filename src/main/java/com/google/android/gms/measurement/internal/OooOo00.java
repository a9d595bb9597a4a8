/*
 * Plain holder of five package-visible long fields with no behaviour.
 */
package com.google.android.gms.measurement.internal;

public final class OooOo00 {
    long OooO00o;
    long OooO0O0;
    long OooO0OO;
    long OooO0Oo;
    long OooO0o0;
}
