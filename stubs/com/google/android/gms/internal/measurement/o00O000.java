// Stand-in for the measurement SDK's result receiver (play-services-measurement), not served
// here: what an app-side call is answered with, as a bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface o00O000 {
    void OooO0o0(Bundle result);
}
