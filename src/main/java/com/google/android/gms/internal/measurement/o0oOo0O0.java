/*
 * Builder for o0O0oo00 messages. Its single setter calls OooOo00, passes a name to the held
 * message and returns this builder for chaining. The remaining methods read an int, a string and
 * five booleans straight from the held message.
 */
package com.google.android.gms.internal.measurement;

public final class o0oOo0O0 extends e implements q0 {
    private o0oOo0O0() {
        super(o0O0oo00.zza);
    }

    public final o0oOo0O0 OooOoO(String name) {
        OooOo00();
        o0O0oo00.access$500((o0O0oo00) OooOOOo, name);
        return this;
    }

    /**
     * The getters do not call OooOo00 first, unlike the setter.
     */
    public final int OooOoO0() {
        return ((o0O0oo00) OooOOOo).OooOooO();
    }

    public final String OooOoOO() {
        return ((o0O0oo00) OooOOOo).Oooo00O();
    }

    public final boolean OooOoo() {
        return ((o0O0oo00) OooOOOo).Oooo0O0();
    }

    public final boolean OooOoo0() {
        return ((o0O0oo00) OooOOOo).Oooo0();
    }

    public final boolean OooOooO() {
        return ((o0O0oo00) OooOOOo).Oooo0OO();
    }

    public final boolean Oooo000() {
        return ((o0O0oo00) OooOOOo).Oooo0o0();
    }

    public final boolean Oooo00O() {
        return ((o0O0oo00) OooOOOo).Oooo0o();
    }

    /**
     * The marker argument is not read; this builds on the same base message as the private
     * constructor.
     */
    o0oOo0O0(oo0OOoo marker) {
        super(o0O0oo00.zza);
    }
}
