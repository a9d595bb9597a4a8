package com.google.android.gms.internal.ads;

/**
 * Immutable search outcome tagged by an int type. Types -1 and -2 carry a time and a position,
 * type 0 carries only a position with the time sentinel, and the shared constant uses -3 with
 * position -1.
 */
public final class Oooo0 {
    private final int OooO0O0;
    private final long OooO0OO;
    private final long OooO0Oo;
    public static final Oooo0 OooO00o = new Oooo0(-3, -9223372036854775807L, -1L);

    private Oooo0(int type, long timeUs, long position) {
        this.OooO0O0 = type;
        this.OooO0OO = timeUs;
        this.OooO0Oo = position;
    }

    /**
     * These static accessors read the type, position and time without exposing the fields.
     */
    static int OooO00o(Oooo0 outcome) {
        return outcome.OooO0O0;
    }

    static long OooO0O0(Oooo0 outcome) {
        return outcome.OooO0Oo;
    }

    static long OooO0OO(Oooo0 outcome) {
        return outcome.OooO0OO;
    }

    public static Oooo0 OooO0Oo(long timeUs, long position) {
        return new Oooo0(-1, timeUs, position);
    }

    public static Oooo0 OooO0o(long timeUs, long position) {
        return new Oooo0(-2, timeUs, position);
    }

    public static Oooo0 OooO0o0(long position) {
        return new Oooo0(0, -9223372036854775807L, position);
    }
}
