// Stand-in for an owner in the measurement SDK (play-services-measurement), not served here: it
// holds a switch that a task posted later (o0O0OOOo) turns on or off, and hands the switch out.
package com.google.android.gms.measurement.internal;

final class oo0OOoo {
    private final Switch enabledSwitch = new Switch();

    static Switch OooO00o(oo0OOoo owner) {
        return owner.enabledSwitch;
    }

    /** Keeps whether it is on, as it was last set. */
    static final class Switch {
        private volatile boolean enabled;

        final void OooOOO0(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
