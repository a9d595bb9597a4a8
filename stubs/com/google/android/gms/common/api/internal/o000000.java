// Stand-in for the Play services feature request key (play-services-base), not served here: an API
// waiting for a missing feature.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

import java.util.Objects;

final class o000000 {
    private final ApiKey<?> apiKey;
    private final Feature feature;

    o000000(ApiKey<?> apiKey, Feature feature, Object unused) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    static Feature OooO00o(o000000 request) {
        return request.feature;
    }

    static ApiKey<?> OooO0O0(o000000 request) {
        return request.apiKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof o000000) {
            o000000 other = (o000000) o;
            return Objects.equals(apiKey, other.apiKey) && Objects.equals(feature, other.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(apiKey, feature);
    }

    @Override
    public final String toString() {
        return "key=" + apiKey + ", feature=" + feature;
    }
}
