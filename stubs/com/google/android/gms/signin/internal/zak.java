// Stand-in for the Play services sign-in response (play-services-base), not served here.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;

public final class zak {
    private final ConnectionResult connectionResult;

    public zak(ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
