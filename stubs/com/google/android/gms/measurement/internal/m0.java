// Stand-in for the measurement SDK's error event listener (play-services-measurement), not served
// here: told of an error with its origin, name and parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

interface m0 {
    void OooO00o(String first, String second, Bundle bundle);
}
