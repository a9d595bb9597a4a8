/*
 * Passes a component name, together with the owner reached through the connection's OooO0OO field,
 * to the static O0000000.Oooo0o. The call runs on whichever thread executes this task.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

final class oOOo0000 implements Runnable {
    final oo00 OooOOOo;
    final ComponentName OooOOOO;

    @Override
    public final void run() {
        O0000000.Oooo0o(this.OooOOOo.OooO0OO, this.OooOOOO);
    }

    oOOo0000(oo00 connection, ComponentName componentName) {
        this.OooOOOo = connection;
        this.OooOOOO = componentName;
    }
}
