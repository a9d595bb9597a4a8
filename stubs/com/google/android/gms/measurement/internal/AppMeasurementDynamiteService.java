// Stand-in for the measurement SDK's dynamite-loaded service entry (play-services-measurement),
// not served here: holds the measurement service its calls are run against.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    final ooo0Oo0 OooOOOO;

    AppMeasurementDynamiteService(ooo0Oo0 service) {
        this.OooOOOO = service;
    }
}
