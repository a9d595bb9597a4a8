// Stand-in for the measurement SDK's config manager (play-services-measurement), not served here:
// the log sink of its rules runtime, and each app's runtime builtins (its remote config, app
// metadata and logger).
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

final class o0OOO0 extends oO0O0OoO {
    final o0OO OooOO0O = new o0OO(this);

    o0OOO0(ooo0Oo0 service) {
        super(service);
    }

    /** The builtins of an app's rules runtime, by name. */
    static Object OooOOo0(o0OOO0 host, String appId) {
        Map builtins = new HashMap();
        builtins.put("internal.remoteConfig", new o0OOooO0(host, appId));
        builtins.put("internal.appMetadata", new o0OO0o00(host, appId));
        builtins.put("internal.logger", new o0OO0o(host));
        return builtins;
    }
}
