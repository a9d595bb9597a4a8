// Stand-in for the Play services OnConnectionFailedListener (play-services-base), not served here.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface OooOOOO {
    void o00000oO(ConnectionResult result);
}
