/*
 * Sign-out listener for an o0O0O00 that posts an o0OO00O to the hub's handler, so the disconnect
 * runs on that handler's thread.
 */
package com.google.android.gms.common.api.internal;

final class oo0o0Oo implements com.google.android.gms.common.internal.OooO0o_2.OooO_2 {
    final o0O0O00 OooO00o;

    oo0o0Oo(o0O0O00 apiConnectionManager) {
        this.OooO00o = apiConnectionManager;
    }

    @Override
    public final void OooO00o() {
        OooO_2.OooOOo(this.OooO00o.OooOoOO).post(new o0OO00O(this));
    }
}
