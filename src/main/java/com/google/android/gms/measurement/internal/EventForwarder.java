/*
 * Callback contract taking one event's origin, name, parameter Bundle and timestamp.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface EventForwarder {
    void onEvent(String origin, String eventName, Bundle parameters, long timestamp);
}
