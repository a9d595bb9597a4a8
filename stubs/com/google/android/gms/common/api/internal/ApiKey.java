// Stand-in for the Play services ApiKey (play-services-base), not served here: identifies one API
// with one set of options.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.OooO00o_2;

import java.util.Objects;

public final class ApiKey<O extends OooO00o_2.OooO0o_2> {
    private final int hashCode;
    private final OooO00o_2<O> api;
    private final O options;
    private final String attributionTag;

    private ApiKey(OooO00o_2<O> api, O options, String attributionTag) {
        this.api = api;
        this.options = options;
        this.attributionTag = attributionTag;
        this.hashCode = Objects.hash(api, options, attributionTag);
    }

    public static <O extends OooO00o_2.OooO0o_2> ApiKey<O> getSharedApiKey(OooO00o_2<O> api, O options, String attributionTag) {
        return new ApiKey<>(api, options, attributionTag);
    }

    public String getApiName() {
        return api.OooO0Oo();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof ApiKey)) {
            return false;
        }
        ApiKey<?> other = (ApiKey<?>) o;
        return Objects.equals(api, other.api) && Objects.equals(options, other.options) && Objects.equals(attributionTag, other.attributionTag);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
