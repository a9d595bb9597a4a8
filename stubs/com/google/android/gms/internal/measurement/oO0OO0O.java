// Stand-in for the measurement SDK's optional value (play-services-measurement), not served here.
package com.google.android.gms.internal.measurement;

public abstract class oO0OO0O {
    public abstract Object OooO00o();

    public abstract boolean OooO0O0();
}
