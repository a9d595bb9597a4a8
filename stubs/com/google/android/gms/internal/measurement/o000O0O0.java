// Stand-in for the measurement SDK's handler (play-services-measurement), not served here: a
// plain Handler on the given looper.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class o000O0O0 extends Handler {
    public o000O0O0(Looper looper) {
        super(looper);
    }
}
