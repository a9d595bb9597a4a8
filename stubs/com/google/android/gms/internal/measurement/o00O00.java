// Stand-in for the measurement SDK's event-handler binder stub (play-services-measurement), not served
// here: the measurement service calls o0000Oo0 with each event.
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.Bundle;

public abstract class o00O00 extends Binder {
    public abstract int OooO0oo();

    public abstract void o0000Oo0(String origin, String name, Bundle bundle, long timestamp);
}
