// Stand-in for the measurement SDK's per-app string store (play-services-measurement), not served
// here: the strings of each app, by key, that a ScopedStringLookup reads.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

final class MeasurementHost {
    private final Map stringMapsByAppId = new HashMap();

    static Map getStringMapsByAppId(MeasurementHost host) {
        return host.stringMapsByAppId;
    }
}
