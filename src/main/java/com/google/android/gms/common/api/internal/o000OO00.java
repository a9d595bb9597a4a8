/*
 * Main-thread task posted by o000OOo0.OooOOoo to act on one stored failure; it returns at once
 * while the callback's OooOOOo flag is false. Otherwise it picks one branch. A result with a
 * resolution launches GoogleApiActivity with request code 1. When OooOOoo.OooO0O0 returns non-null
 * for the error code, OooOo0O runs with request code 2. Code 18 gets a dialog plus an OooOOo
 * registration with an o000O hook that closes it. Anything else is reported back as a failure.
 */
package com.google.android.gms.common.api.internal;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

final class o000OO00 implements Runnable {
    
    final o000OOo0 OooOOOo;
    private final o000O0O0 OooOOOO;

    o000OO00(o000OOo0 callback, o000O0O0 result) {
        this.OooOOOo = callback;
        this.OooOOOO = result;
    }

    @Override
    public final void run() {
        // The flag is set by OooOO0 and cleared by OooOO0O; while it is false the failure stays
        // pending in the callback's slot.
        if (!this.OooOOOo.OooOOOo) {
            return;
        }
        ConnectionResult connectionResult = this.OooOOOO.OooO0O0();
        if (connectionResult.hasResolution()) {
            var callback = this.OooOOOo;
            // Request code 1 routes the activity result to case 1 of o000OOo0.OooO0o0.
            callback.OooOOOO.startActivityForResult(GoogleApiActivity.OooO00o(callback.OooO0O0(), com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult.getResolution()),
                    this.OooOOOO.OooO00o(), false), 1);
        } else if (this.OooOOOo.OooOOoo.OooO0O0(this.OooOOOo.OooO0O0(), connectionResult.getErrorCode(), null) != null) {
            this.OooOOOo.OooOOoo.OooOo0O(this.OooOOOo.OooO0O0(), this.OooOOOo.OooOOOO, connectionResult.getErrorCode(), 2, this.OooOOOo);
        } else if (connectionResult.getErrorCode() == 18) {
            final Dialog errorDialog = this.OooOOOo.OooOOoo.OooOOo0(this.OooOOOo.OooO0O0(), this.OooOOOo);
            this.OooOOOo.OooOOoo.OooOOo(this.OooOOOo.OooO0O0().getApplicationContext(), new o000O(this, errorDialog));
        } else {
            o000OOo0.OooOOo0(this.OooOOOo, connectionResult, this.OooOOOO.OooO00o());
        }
    }
}
