/*
 * Same callback shape as EventForwarder: origin, event name, parameters and timestamp.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface EventListener2 {
    void onEvent(String origin, String eventName, Bundle parameters, long timestamp);
}
