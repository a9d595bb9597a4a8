// Stand-in for the measurement SDK's remote config builtin value (play-services-measurement), not
// served here: the config downloaded for an app; none is downloaded here, so it is empty.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class o0OOO00 implements Callable {
    private final o0OOO0 host;
    private final String appId;

    o0OOO00(o0OOO0 host, String appId) {
        this.host = host;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new HashMap();
    }
}
