/*
 * Abstract base that guards one-time initialization with a single flag, which is set by either of
 * two entry methods; a check method throws until it is set.
 */
package com.google.android.gms.measurement.internal;

abstract class o0OO00OO extends o0OoO00O {
    private boolean OooO0O0;

    o0OO00OO(ooo0Oo0 componentContext) {
        super(componentContext);
        this.OooO00o.OooO0oO();
    }

    public final void OooO() {
        // A second call to either entry method throws, because both share this flag.
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        OooOO0();
        this.OooO00o.OooO0o0();
        this.OooO0O0 = true;
    }

    protected void OooOO0() {
    }

    protected final void OooO0oO() {
        if (OooOO0O()) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void OooO0oo() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If the subclass check returns true, this returns early and leaves the flag unset, so a
        // later initialization call will not throw.
        if (OooOO0o()) {
            return;
        }
        this.OooO00o.OooO0o0();
        this.OooO0O0 = true;
    }

    protected abstract boolean OooOO0o();

    final boolean OooOO0O() {
        return this.OooO0O0;
    }
}
