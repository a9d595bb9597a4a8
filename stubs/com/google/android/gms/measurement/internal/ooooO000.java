// Stand-in for a task of the measurement SDK's screen tracker (play-services-measurement), not
// served here: ends the engagement with a paused activity's screen.
package com.google.android.gms.measurement.internal;

final class ooooO000 implements Runnable {
    final oOO0O000 OooOOOO;
    final oOO0000 OooOOOo;
    final long OooOOo0;
    ooooO000(oOO0O000 tracker, oOO0000 screen, long elapsedRealtime) {
        this.OooOOOO = tracker;
        this.OooOOOo = screen;
        this.OooOOo0 = elapsedRealtime;
    }

    @Override
    public final void run() {
        oOO0O000.OooOo0O(this.OooOOOO, this.OooOOOo, false, this.OooOOo0);
    }
}
