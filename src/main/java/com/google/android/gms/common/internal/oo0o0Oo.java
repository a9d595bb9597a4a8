/*
 * Deferred action: when OooO00o runs, it starts the stored Intent for a result through the stored
 * OooOO0O_2 host, and a null intent makes it do nothing.
 */
package com.google.android.gms.common.internal;

import android.content.Intent;

final class oo0o0Oo extends o0O0O00 {
    final Intent OooOOOO;
    final com.google.android.gms.common.api.internal.OooOO0O_2 OooOOOo;

    @Override
    public final void OooO00o() {
        Intent intent = this.OooOOOO;
        if (intent != null) {
            OooOOOo.startActivityForResult(intent, 2);
        }
    }

    oo0o0Oo(Intent intent, com.google.android.gms.common.api.internal.OooOO0O_2 host, int requestCode) {
        super();
        this.OooOOOO = intent;
        this.OooOOOo = host;
    }
}
