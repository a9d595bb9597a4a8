// Stand-in for a task of the measurement SDK's screen tracker (play-services-measurement), not
// served here: starts counting engagement when an activity resumes and screens are not reported.
package com.google.android.gms.measurement.internal;

final class oOO00O0 implements Runnable {
    final oOO0O000 OooOOOO;

    oOO00O0(oOO0O000 tracker) {
        this.OooOOOO = tracker;
    }

    @Override
    public final void run() {
        this.OooOOOO.OooO00o.Oooo0o().OooO0o0.OooO0O0 = this.OooOOOO.OooO00o.OooO0OO().OooO0OO();
    }
}
