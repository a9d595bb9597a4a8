// Stand-in for the measurement SDK's service binder stub (play-services-measurement), not served
// here: it takes the service interface from a binder; the remote service itself is not rebuilt, so
// only a service living in this process is taken.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;

public final class o00 {
    static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    private o00() {
    }

    public static o00O0000 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof o00O0000 ? (o00O0000) local : null;
    }
}
