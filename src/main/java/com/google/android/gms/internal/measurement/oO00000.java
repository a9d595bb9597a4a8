/*
 * Builds an oO00000o message through chained calls. Each mutator first calls the inherited
 * OooOo00, then hands the message held in the inherited OooOOOo field, cast to oO00000o, to one of
 * that class's static access$ helpers, and returns this so calls can be chained. The read-only
 * methods skip OooOo00 and query the held message directly. The list readers wrap their result
 * with Collections.unmodifiableList, so it cannot be changed through the returned view. Methods
 * that take another builder call its OooOOo0 and store the resulting message, not the builder
 * itself.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

public final class oO00000 extends e implements q0 {
    /**
     * Seeds the superclass with the shared oO00000o.zzd instance, as the package-private marker
     * constructor at the end also does.
     */
    private oO00000() {
        super(oO00000o.zzd);
    }

    public final oO00000 OooOoO(int i) {
        // Every mutator here calls OooOo00 before touching OooOOOo, and the readers never do; a
        // new setter should keep that call first.
        OooOo00();
        // The int goes through unchanged, with no range check at this level, so any bounds rule is
        // up to access$1900.
        oO00000o.access$1900((oO00000o) this.OooOOOo, i);
        return this;
    }

    public final oO00000 OooOoO0(int i) {
        OooOo00();
        oO00000o.access$1600((oO00000o) this.OooOOOo, i);
        return this;
    }

    public final oO00000 OooOoOO(String str) {
        OooOo00();
        // A null str is not rejected here; whether it is accepted depends on access$500.
        oO00000o.access$500((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OooOoo(String str) {
        OooOo00();
        oO00000o.access$2700((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OooOoo0(String str) {
        OooOo00();
        oO00000o.access$2500((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OooOooO(String str) {
        OooOo00();
        oO00000o.access$2300((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 Oooo(long j) {
        OooOo00();
        oO00000o.access$5000((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 Oooo0(long j) {
        OooOo00();
        oO00000o.access$3500((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 Oooo000(String str) {
        OooOo00();
        oO00000o.access$1000((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 Oooo00O(int i) {
        OooOo00();
        oO00000o.access$5900((oO00000o) this.OooOOOo, i);
        return this;
    }

    public final oO00000 Oooo00o(int i) {
        OooOo00();
        oO00000o.access$5500((oO00000o) this.OooOOOo, i);
        return this;
    }

    public final oO00000 Oooo0O0(long j) {
        OooOo00();
        oO00000o.access$6300((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 Oooo0OO(String str) {
        OooOo00();
        oO00000o.access$3600((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 Oooo0o(String str) {
        OooOo00();
        oO00000o.access$2100((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 Oooo0o0(long j) {
        OooOo00();
        oO00000o.access$5400((oO00000o) this.OooOOOo, j);
        return this;
    }

    // Always throws a NullPointerException.
    public final oO00000 Oooo0oO(String str) {
        OooOo00();
        oO00000o message = (oO00000o) this.OooOOOo;
        int value = oO00000o.zza;
        throw null;
    }

    public final oO00000 Oooo0oo(long j) {
        OooOo00();
        oO00000o.access$3400((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 OoooO(String str) {
        OooOo00();
        oO00000o.access$2800((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OoooO0(int i, o0OOO00 builder) {
        OooOo00();
        // The nested builder is turned into an o0OOO0 by OooOOo0, and that message is passed to
        // access$2600 together with the position i.
        oO00000o.access$2600((oO00000o) this.OooOOOo, i, (o0OOO0) builder.OooOOo0());
        return this;
    }

    public final oO00000 OoooO00(String str) {
        OooOo00();
        oO00000o.access$1500((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OoooO0O(String str) {
        OooOo00();
        oO00000o.access$3100((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OoooOO0(long j) {
        OooOo00();
        oO00000o.access$3800((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 OoooOOO(boolean z) {
        OooOo00();
        oO00000o.access$6100((oO00000o) this.OooOOOo, z);
        return this;
    }

    public final oO00000 OoooOOo(String str) {
        OooOo00();
        oO00000o.access$2000((oO00000o) this.OooOOOo, str);
        return this;
    }

    // The argument is ignored; the value set is always "android".
    public final oO00000 OoooOo0(String str) {
        OooOo00();
        oO00000o.access$4200((oO00000o) this.OooOOOo, "android");
        return this;
    }

    public final int OoooOoO() {
        // Read-only, so OooOo00 is not called; the int comes straight from the held message's
        // o000O0O0.
        return ((oO00000o) this.OooOOOo).o000O0O0();
    }

    public final oO00000 OoooOoo(oO0000O builder) {
        OooOo00();
        // Takes an oO0000O builder, whose base instance is oO0000o0.zza, and stores the oO0000o0
        // that its OooOOo0 yields.
        oO00000o.access$600((oO00000o) this.OooOOOo, (oO0000o0) builder.OooOOo0());
        return this;
    }

    public final oO00000 Ooooo00(long j) {
        OooOo00();
        oO00000o.access$4500((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 Ooooo0o(long j) {
        OooOo00();
        oO00000o.access$4900((oO00000o) this.OooOOOo, j);
        return this;
    }

    // The argument is ignored; the value set is always 1.
    public final oO00000 OooooO0(int i) {
        OooOo00();
        oO00000o.access$6000((oO00000o) this.OooOOOo, 1);
        return this;
    }

    public final oO00000 OooooOO(String str) {
        OooOo00();
        oO00000o.access$1100((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 OooooOo(int i) {
        OooOo00();
        oO00000o.access$3300((oO00000o) this.OooOOOo, i);
        return this;
    }

    public final oO00000 Oooooo(String str) {
        OooOo00();
        oO00000o.access$1200((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 Oooooo0(boolean z) {
        OooOo00();
        oO00000o.access$5600((oO00000o) this.OooOOOo, z);
        return this;
    }

    public final oO00000 OoooooO(long j) {
        OooOo00();
        oO00000o.access$4400((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final oO00000 Ooooooo(int i) {
        OooOo00();
        oO00000o.access$4800((oO00000o) this.OooOOOo, i);
        return this;
    }

    public final oO00000 o0000() {
        OooOo00();
        // No-argument mutators like this one pass only the message, so the whole effect of the
        // call is decided by the access$ helper.
        oO00000o.access$4300((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000() {
        OooOo00();
        oO00000o.access$5300((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o000000(o0OOO00 builder) {
        OooOo00();
        oO00000o.access$800((oO00000o) this.OooOOOo, (o0OOO0) builder.OooOOo0());
        return this;
    }

    public final oO00000 o000000O(oO0o0o builder) {
        OooOo00();
        // o000000O and o000000o both reach access$2400: this one converts an oO0o0o builder first,
        // and the next one takes an oO0OoOO0 that is already built.
        oO00000o.access$2400((oO00000o) this.OooOOOo, (oO0OoOO0) builder.OooOOo0());
        return this;
    }

    public final oO00000 o000000o(oO0OoOO0 message) {
        OooOo00();
        oO00000o.access$2400((oO00000o) this.OooOOOo, message);
        return this;
    }

    public final oO00000 o00000O() {
        OooOo00();
        oO00000o.access$4700((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000O0() {
        OooOo00();
        oO00000o.access$3000((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000OO() {
        OooOo00();
        oO00000o.access$3200((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000Oo() {
        OooOo00();
        oO00000o.access$1300((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000o0() {
        OooOo00();
        oO00000o.access$6200((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000oO() {
        OooOo00();
        oO00000o.access$4600((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o00000oo() {
        OooOo00();
        oO00000o.access$5100((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o0000O00() {
        OooOo00();
        oO00000o.access$3900((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o0000Ooo() {
        OooOo00();
        oO00000o.access$6400((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o0000oO() {
        OooOo00();
        oO00000o.access$5800((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o0000oo() {
        OooOo00();
        oO00000o.access$4100((oO00000o) this.OooOOOo);
        return this;
    }

    public final oO00000 o000OOo(Iterable iterable) {
        OooOo00();
        // The Iterable is forwarded as given, so its elements are not checked at this level.
        oO00000o.access$1800((oO00000o) this.OooOOOo, iterable);
        return this;
    }

    public final oO00000 o000oOoO(String str) {
        OooOo00();
        oO00000o.access$5700((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO00000 o00O0O(int i, oO0OoOO0 message) {
        OooOo00();
        // Passes the index i and a ready oO0OoOO0 to access$1700, with no conversion step, unlike
        // OoooO0.
        oO00000o.access$1700((oO00000o) this.OooOOOo, i, message);
        return this;
    }

    public final oO00000 o00Oo0(String str) {
        OooOo00();
        oO00000o.access$2200((oO00000o) this.OooOOOo, str);
        return this;
    }

    public final oO0OoOO0 o00Ooo(int i) {
        // Returns the element at index i as the held message reports it, without calling OooOo00.
        return ((oO00000o) this.OooOOOo).o000OooO(i);
    }

    public final String o00o0O() {
        return ((oO00000o) this.OooOOOo).o000o000();
    }

    public final List o00oO0O() {
        // The unmodifiable wrapper rejects add and remove, but it is a view, so it still shows
        // later changes to the list object it wraps.
        return Collections.unmodifiableList(((oO00000o) this.OooOOOo).OoooO0O());
    }

    public final List o00oO0o() {
        // Same wrapping as o00oO0O, applied to the list from OoooO0.
        return Collections.unmodifiableList(((oO00000o) this.OooOOOo).OoooO0());
    }

    public final String o00ooo() {
        return ((oO00000o) this.OooOOOo).Oooo0O0();
    }

    public final oO00000 o0O0O00(Iterable iterable) {
        OooOo00();
        oO00000o.access$1400((oO00000o) this.OooOOOo, iterable);
        return this;
    }

    public final oO00000 o0OO00O(Iterable iterable) {
        OooOo00();
        oO00000o.access$900((oO00000o) this.OooOOOo, iterable);
        return this;
    }

    public final o0OOO0 o0OOO0o(int i) {
        return ((oO00000o) this.OooOOOo).o000OoOO(i);
    }

    public final oO00000 o0Oo0oo(Iterable iterable) {
        OooOo00();
        oO00000o.access$2900((oO00000o) this.OooOOOo, iterable);
        return this;
    }

    public final oO00000 o0OoOo0(long j) {
        OooOo00();
        oO00000o.access$4000((oO00000o) this.OooOOOo, j);
        return this;
    }

    public final int o0ooOO0() {
        // o0ooOO0, o0ooOOo and o0ooOoO are plain pass-through reads of the held message.
        return ((oO00000o) this.OooOOOo).o000O();
    }

    public final long o0ooOOo() {
        return ((oO00000o) this.OooOOOo).o000OOO();
    }

    public final long o0ooOoO() {
        return ((oO00000o) this.OooOOOo).o000Oo0O();
    }

    public final String oo000o() {
        return ((oO00000o) this.OooOOOo).Oooo0o0();
    }

    public final oO00000 oo0o0Oo(Iterable iterable) {
        OooOo00();
        oO00000o.access$700((oO00000o) this.OooOOOo, iterable);
        return this;
    }

    // The argument is ignored; the value set is always 74029.
    public final oO00000 ooOO(long j) {
        OooOo00();
        oO00000o.access$3700((oO00000o) this.OooOOOo, 74029L);
        return this;
    }

    oO00000(o0OO00o0 marker) {
        // The marker argument is never read; this constructor exists so that code elsewhere in the
        // package can create the builder.
        super(oO00000o.zzd);
    }
}
