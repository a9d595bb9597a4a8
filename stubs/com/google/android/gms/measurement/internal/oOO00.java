// Stand-in for a task of the measurement SDK's screen tracker (play-services-measurement), not
// served here: makes a screen the current one, logging the change.
package com.google.android.gms.measurement.internal;

final class oOO00 implements Runnable {
    final oOO0O000 OooOOOO;
    final oOO0000 OooOOOo;
    final oOO0000 OooOOo0;
    final long OooOOo;
    final boolean OooOOoo;
    oOO00(oOO0O000 tracker, oOO0000 screen, oOO0000 previous, long elapsedRealtime, boolean closeSession) {
        this.OooOOOO = tracker;
        this.OooOOOo = screen;
        this.OooOOo0 = previous;
        this.OooOOo = elapsedRealtime;
        this.OooOOoo = closeSession;
    }

    @Override
    public final void run() {
        oOO0O000.OooOo00(this.OooOOOO, this.OooOOOo, this.OooOOo0, this.OooOOo, this.OooOOoo, null);
    }
}
