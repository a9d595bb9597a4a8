/*
 * Fluent builder for oO000O0 messages. Every mutator first calls OooOo00, then passes the held
 * message (OooOOOo cast to oO000O0) and any argument to one of the message's static access
 * methods. It then returns this builder so calls can be chained. Four mutators take an Iterable,
 * four take no argument and two take an int index.
 */
package com.google.android.gms.internal.measurement;

public final class oO000 extends e implements q0 {
    private oO000() {
        super(oO000O0.zza);
    }

    public final oO000 OooOoO(Iterable iterable) {
        OooOo00();
        oO000O0.access$500((oO000O0) OooOOOo, iterable);
        return this;
    }

    public final oO000 OooOoO0(Iterable iterable) {
        OooOo00();
        oO000O0.access$1400((oO000O0) OooOOOo, iterable);
        return this;
    }

    public final oO000 OooOoOO(Iterable iterable) {
        OooOo00();
        oO000O0.access$1100((oO000O0) OooOOOo, iterable);
        return this;
    }

    public final oO000 OooOoo() {
        OooOo00();
        oO000O0.access$900((oO000O0) OooOOOo);
        return this;
    }

    public final oO000 OooOoo0(Iterable iterable) {
        OooOo00();
        oO000O0.access$600((oO000O0) OooOOOo, iterable);
        return this;
    }

    public final oO000 OooOooO() {
        OooOo00();
        oO000O0.access$800((oO000O0) OooOOOo);
        return this;
    }

    public final oO000 Oooo0(int index) {
        OooOo00();
        oO000O0.access$1300((oO000O0) OooOOOo, index);
        return this;
    }

    public final oO000 Oooo000() {
        OooOo00();
        oO000O0.access$1200((oO000O0) OooOOOo);
        return this;
    }

    public final oO000 Oooo00O() {
        OooOo00();
        oO000O0.access$700((oO000O0) OooOOOo);
        return this;
    }

    public final oO000 Oooo00o(int index) {
        OooOo00();
        oO000O0.access$1000((oO000O0) OooOOOo, index);
        return this;
    }

    /**
     * The marker argument is not read; this builds on the same base message as the private
     * constructor.
     */
    oO000(o0OO00o0 marker) {
        super(oO000O0.zza);
    }
}
