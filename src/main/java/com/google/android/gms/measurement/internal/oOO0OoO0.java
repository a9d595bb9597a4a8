/*
 * A delayed task tied to the owner. When OooO0OO fires, it calls the owner's OooO0o. Then, if
 * OooOoO0 returns true, it logs inactivity and calls OoooO00 to disconnect.
 */
package com.google.android.gms.measurement.internal;

final class oOO0OoO0 extends o0OoOo0 {
    final O0000000 OooO0o0;

    /**
     * The dependencies go only to the base class; this class keeps just the owner.
     */
    oOO0OoO0(O0000000 owner, oO00O0o dependencies) {
        super(dependencies);
        this.OooO0o0 = owner;
    }

    @Override
    public final void OooO0OO() {
        this.OooO0o0.OooO0o();
        if (this.OooO0o0.OooOoO0()) {
            this.OooO0o0.OooO00o.OooO00o().OooOo00().OooO00o("Inactivity, disconnecting from the service");
            this.OooO0o0.OoooO00();
        }
    }
}
