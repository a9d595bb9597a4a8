/*
 * Forwards a boolean callback to the hub's handler as message 1 carrying the boxed value, so it is
 * handled on the handler thread.
 */
package com.google.android.gms.common.api.internal;

final class o0ooOOo implements OooO0OO_2.OooO00o_2 {
    final OooO_2 OooO00o;

    o0ooOOo(OooO_2 googleApiHub) {
        this.OooO00o = googleApiHub;
    }

    @Override
    public final void OooO00o(boolean z) {
        OooO_2.OooOOo(this.OooO00o).sendMessage(OooO_2.OooOOo(this.OooO00o).obtainMessage(1, Boolean.valueOf(z)));
    }
}
