/*
 * Deferred action: when OooO00o runs, it starts the stored Intent for a result from the stored
 * Activity with the stored request code, and a null intent makes it do nothing.
 */
package com.google.android.gms.common.internal;

import android.app.Activity;
import android.content.Intent;

final class o0OO00O extends o0O0O00 {
    final Intent OooOOOO;
    final Activity OooOOOo;
    final int OooOOo0;

    @Override
    public final void OooO00o() {
        Intent intent = this.OooOOOO;
        if (intent != null) {
            this.OooOOOo.startActivityForResult(intent, this.OooOOo0);
        }
    }

    o0OO00O(Intent intent, Activity activity, int requestCode) {
        super();
        this.OooOOOO = intent;
        this.OooOOOo = activity;
        this.OooOOo0 = requestCode;
    }
}
