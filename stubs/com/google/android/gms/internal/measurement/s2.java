// Stand-in for the measurement SDK's numeric config flag values (phenotype), not served here:
// each returns its plain default, 0.
package com.google.android.gms.internal.measurement;

/**
 * Every accessor here returns 0, whatever the configuration, unlike the SDK's flag accessors,
 * which return each flag's configured value or its own default.
 */
public final class s2 {
    public static long OooO() {
        return 0L;
    }

    public static long OooO0O0() {
        return 0L;
    }

    public static long OooO0OO() {
        return 0L;
    }

    public static long OooO0Oo() {
        return 0L;
    }

    public static long OooO0o() {
        return 0L;
    }

    public static long OooO0o0() {
        return 0L;
    }

    public static long OooO0oO() {
        return 0L;
    }

    public static long OooO0oo() {
        return 0L;
    }

    public static long OooOO0O() {
        return 0L;
    }

    public static long OooOO0o() {
        return 0L;
    }

    public static long OooOOO() {
        return 0L;
    }

    public static long OooOOOO() {
        return 0L;
    }

    public static long OooOOOo() {
        return 0L;
    }

    public static long OooOOo() {
        return 0L;
    }

    public static long OooOOo0() {
        return 0L;
    }

    public static long OooOOoo() {
        return 0L;
    }

    public static long OooOo0() {
        return 0L;
    }

    public static long OooOo00() {
        return 0L;
    }

    public static long OooOo0O() {
        return 0L;
    }

    public static long OooOo0o() {
        return 0L;
    }

    public static long OooOoO() {
        return 0L;
    }

    public static long OooOoO0() {
        return 0L;
    }

    public static long OooOoOO() {
        return 0L;
    }

    public static long OooOoo() {
        return 0L;
    }

    public static long OooOoo0() {
        return 0L;
    }

    public static long OooOooO() {
        return 0L;
    }

    public static long OooOooo() {
        return 0L;
    }

    public static long Oooo0() {
        return 0L;
    }

    public static long Oooo000() {
        return 0L;
    }

    public static long Oooo00O() {
        return 0L;
    }

    public static long Oooo00o() {
        return 0L;
    }

    public static long Oooo0O0() {
        return 0L;
    }

    public static long Oooo0OO() {
        return 0L;
    }

    public static long Oooo0o0() {
        return 0L;
    }
}
