// Stand-in for a task of the measurement SDK's screen tracker (play-services-measurement), not
// served here: logs a screen view with its parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

final class oOO000o implements Runnable {
    final oOO0O000 OooOOOO;
    final Bundle OooOOOo;
    final oOO0000 OooOOo0;
    final oOO0000 OooOOo;
    final long OooOOoo;
    oOO000o(oOO0O000 tracker, Bundle params, oOO0000 screen, oOO0000 previous, long timestamp) {
        this.OooOOOO = tracker;
        this.OooOOOo = params;
        this.OooOOo0 = screen;
        this.OooOOo = previous;
        this.OooOOoo = timestamp;
    }

    @Override
    public final void run() {
        oOO0O000.OooOo0(this.OooOOOO, this.OooOOOo, this.OooOOo0, this.OooOOo, this.OooOOoo);
    }
}
