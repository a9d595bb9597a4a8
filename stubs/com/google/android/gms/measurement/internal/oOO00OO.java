// Stand-in for a task of the measurement SDK's screen tracker (play-services-measurement), not
// served here: ends the engagement when an activity pauses and screens are not reported.
package com.google.android.gms.measurement.internal;

final class oOO00OO implements Runnable {
    final oOO0O000 OooOOOO;
    final long OooOOOo;
    oOO00OO(oOO0O000 tracker, long elapsedRealtime) {
        this.OooOOOO = tracker;
        this.OooOOOo = elapsedRealtime;
    }

    @Override
    public final void run() {
        oOO0O000.OooOo0O(this.OooOOOO, null, false, this.OooOOOo);
    }
}
