/*
 * Hook tied to an error dialog: when it fires, it clears the parent callback's pending failure
 * through OooOOo and dismisses the dialog if it is still showing.
 */
package com.google.android.gms.common.api.internal;

import android.app.Dialog;

final class o000O extends o00000O {

    final o000OO00 OooO0O0;
    final Dialog OooO00o;

    o000O(o000OO00 parent, Dialog dialog) {
        this.OooO0O0 = parent;
        this.OooO00o = dialog;
    }

    @Override
    public final void OooO00o() {
        o000OOo0.OooOOo(this.OooO0O0.OooOOOo);
        if (this.OooO00o.isShowing()) {
            this.OooO00o.dismiss();
        }
    }
}
