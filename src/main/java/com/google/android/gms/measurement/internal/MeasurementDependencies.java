/*
 * Accessor contract exposing a database, clock, logger, event bus and Android Context.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

interface MeasurementDependencies {
    o0O0O0O getDatabase();

    com.google.android.gms.common.util.OooO_2 getClock();

    o0o0000 getLogger();

    OooO0OO_2 getEventBus();

    Context getContext();
}
