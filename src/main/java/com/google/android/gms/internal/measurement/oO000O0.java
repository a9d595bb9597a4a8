/*
 * Holds four repeated fields: two m lists (zzd and zze) and two n lists (zzf and zzg), each
 * starting as a fresh empty list from h. Before any change a list is tested with OooO0Oo; when
 * that returns false, it is swapped for the list made by h.OooOOO (for m) or h.OooOOOo (for n), so
 * edits land in the replacement. The static access$ helpers do the add-all, clear and remove work
 * on that basis. The readers return sizes, elements by index, and the list objects themselves.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000O0 extends h implements q0 {
    static final oO000O0 zza = new oO000O0();
    m zzd = h.OooOOO0();
    m zze = h.OooOOO0();
    n zzf = h.OooOOOO();
    n zzg = h.OooOOOO();

    static {
        h.OooOo0(oO000O0.class, zza);
    }

    private oO000O0() {
    }

    // Answers the message runtime's requests by operation code.
    @Override
    protected final Object OooOoo(int i, Object obj, Object arg) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return h.OooOOo(zza, "", new Object[]{"", "", "", o0OO.class, "", LongListMessage.class});
            case 3:
                return new oO000O0();
            case 4:
                return new oO000(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final int OooOooO() {
        return this.zzf.size();
    }

    public final o0OO Oooo0(int i) {
        // The cast to o0OO matches the class that the schema array lists for this field.
        return (o0OO) this.zzf.get(i);
    }

    public final int Oooo000() {
        return this.zze.size();
    }

    public final int Oooo00O() {
        return this.zzg.size();
    }

    public final int Oooo00o() {
        return this.zzd.size();
    }

    public final LongListMessage Oooo0o(int i) {
        // The cast to LongListMessage matches the other class named in the schema array.
        return (LongListMessage) this.zzg.get(i);
    }

    public static oO000O0 Oooo0o0() {
        return zza;
    }

    public final List Oooo() {
        // Returns zzg itself, not a copy or a view, so callers share the field's current list
        // object.
        return this.zzg;
    }

    public final List Oooo0oO() {
        return this.zzf;
    }

    public final List Oooo0oo() {
        return this.zze;
    }

    public final List OoooO00() {
        return this.zzd;
    }

    final void Ooooo00() {
        // Readies zzf before change; access$1000 and access$1400 call it first. Ooooo0o does the
        // same for zzg, for access$1100 and access$1300.
        n protoList = this.zzf;
        if (!protoList.OooO0Oo()) {
            this.zzf = h.OooOOOo(protoList);
        }
    }

    final void Ooooo0o() {
        n protoList = this.zzg;
        if (!protoList.OooO0Oo()) {
            this.zzg = h.OooOOOo(protoList);
        }
    }

    public static oO000 Oooo0O0() {
        return (oO000) zza.OooOoO();
    }

    static void access$500(oO000O0 message, Iterable iterable) {
        // Appends every element of iterable to zze through oOO000.OooO0OO, after the same OooO0Oo
        // test done inline rather than through a helper method.
        m intList = message.zze;
        if (!intList.OooO0Oo()) {
            message.zze = h.OooOOO(intList);
        }
        oOO000.OooO0OO(iterable, message.zze);
    }

    static void access$600(oO000O0 message, Iterable iterable) {
        m intList = message.zzd;
        if (!intList.OooO0Oo()) {
            message.zzd = h.OooOOO(intList);
        }
        oOO000.OooO0OO(iterable, message.zzd);
    }

    static void access$700(oO000O0 message) {
        // The clear helpers replace a field with a new empty list instead of emptying it, so a
        // list returned earlier by a reader keeps its old contents.
        message.zzd = h.OooOOO0();
    }

    static void access$800(oO000O0 message) {
        message.zze = h.OooOOO0();
    }

    static void access$900(oO000O0 message) {
        message.zzf = h.OooOOOO();
    }

    static void access$1000(oO000O0 message, int i) {
        message.Ooooo00();
        // Removes the element at index i from zzf, after Ooooo00 has run.
        message.zzf.remove(i);
    }

    static void access$1100(oO000O0 message, Iterable iterable) {
        message.Ooooo0o();
        oOO000.OooO0OO(iterable, message.zzg);
    }

    static void access$1200(oO000O0 message) {
        message.zzg = h.OooOOOO();
    }

    static void access$1300(oO000O0 message, int i) {
        message.Ooooo0o();
        // Same removal by index, applied to zzg after Ooooo0o.
        message.zzg.remove(i);
    }

    static void access$1400(oO000O0 message, Iterable iterable) {
        message.Ooooo00();
        oOO000.OooO0OO(iterable, message.zzf);
    }
}
