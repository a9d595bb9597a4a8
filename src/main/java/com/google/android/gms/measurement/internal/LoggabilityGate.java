/*
 * Reports whether debug logging applies: the service's OooOOOO check must hold and Log.isLoggable
 * must accept DEBUG for the tag it supplies.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

final class LoggabilityGate implements o0O00O {
    final ooo0Oo0 measurementService;

    // 3 is Log.DEBUG
    @Override
    public final boolean OooO00o() {
        return this.measurementService.OooOOOO() && Log.isLoggable(this.measurementService.OooO00o().OooOoo0(), 3);
    }

    LoggabilityGate(oO00Oo0 eventInfo, ooo0Oo0 componentContext) {
        measurementService = componentContext;
    }
}
