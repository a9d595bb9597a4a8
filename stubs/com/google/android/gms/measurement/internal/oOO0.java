// Stand-in for a task of the measurement SDK's screen tracker (play-services-measurement), not
// served here: drops the last screen set by the app when another activity resumes.
package com.google.android.gms.measurement.internal;

final class oOO0 implements Runnable {
    final oOO0O000 OooOOOO;

    oOO0(oOO0O000 tracker) {
        this.OooOOOO = tracker;
    }

    @Override
    public final void run() {
        oOO0O000.OooOOoo(this.OooOOOO, oOO0O000.OooOOOO(this.OooOOOO));
    }
}
