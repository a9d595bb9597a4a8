/*
 * Answers string lookups for one app id from the host's per-app string maps, returning null when
 * that app has no map or the key is absent.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.StringLookup;

import java.util.Map;

final class ScopedStringLookup implements StringLookup {
    final String appId;
    final MeasurementHost host;

    ScopedStringLookup(MeasurementHost measurementHost, String appId) {
        this.host = measurementHost;
        this.appId = appId;
    }

    @Override // com.google.android.gms.internal.measurement.StringLookup
    public final String lookupString(String key) {
        // The map is fetched again on each call rather than cached, so the lookup always reads the
        // host's current map for this app.
        Map map = (Map) MeasurementHost.getStringMapsByAppId(this.host).get(this.appId);
        if (map == null || !map.containsKey(key)) {
            return null;
        }
        return (String) map.get(key);
    }
}
