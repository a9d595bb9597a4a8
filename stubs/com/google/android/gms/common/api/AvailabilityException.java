// Stand-in for the Play services AvailabilityException (play-services-base), not served here: which
// APIs were not available, each with its ConnectionResult.
package com.google.android.gms.common.api;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class AvailabilityException extends Exception {
    private final ArrayMap<?, ConnectionResult> zaa;

    public AvailabilityException(ArrayMap<?, ConnectionResult> results) {
        this.zaa = results;
    }

    @Override
    public String getMessage() {
        ArrayList<String> parts = new ArrayList<>();
        boolean allSucceeded = true;
        for (int i = 0; i < zaa.size(); i++) {
            ConnectionResult result = zaa.valueAt(i);
            if (!result.isSuccess()) {
                allSucceeded = false;
            }
            parts.add(zaa.keyAt(i) + ": " + result);
        }
        return (allSucceeded ? "None of the queried APIs are unavailable. " : "") + String.join("; ", parts);
    }
}
