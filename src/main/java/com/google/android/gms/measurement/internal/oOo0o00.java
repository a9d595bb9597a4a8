/*
 * Runnable that calls OooOooo on the client's owner, then builds a ComponentName for
 * AppMeasurementService from the owner's context and passes it with the client to O0000000.Oooo0o.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;

final class oOo0o00 implements Runnable {
    final oo00 OooOOOO;

    @Override
    public final void run() {
        O0000000 client = this.OooOOOO.OooO0OO;
        Context context = client.OooO00o.OooO0O0();
        this.OooOOOO.OooO0OO.OooO00o.OooOooo();
        O0000000.Oooo0o(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }

    oOo0o00(oo00 holder) {
        this.OooOOOO = holder;
    }
}
