// Stand-in for the Play services UnsupportedApiCallException (play-services-basement), not served here.
package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;

public final class UnsupportedApiCallException extends UnsupportedOperationException {
    private final Feature zza;

    public UnsupportedApiCallException(Feature feature) {
        this.zza = feature;
    }

    @Override
    public String getMessage() {
        return "Missing ".concat(String.valueOf(zza));
    }
}
