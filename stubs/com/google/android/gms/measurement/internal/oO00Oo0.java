// Stand-in for the measurement SDK's initialization parameters (play-services-measurement), not
// served here: holds the parameters bundle the app passed at start (the seventh of the
// parameters, as the client's zzcl holds them).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

final class oO00Oo0 {
    final Bundle OooO0oO;

    oO00Oo0(Bundle params) {
        this.OooO0oO = params;
    }
}
