/*
 * Pairs a ConnectionResult with the client id it belongs to; the constructor rejects a null result
 * through Preconditions.checkNotNull, and neither value changes afterward.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

final class o000O0O0 {
    
    private final int OooO00o;
    private final ConnectionResult OooO0O0;

    o000O0O0(ConnectionResult result, int clientId) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(result);
        this.OooO0O0 = result;
        this.OooO00o = clientId;
    }

    final int OooO00o() {
        return this.OooO00o;
    }

    final ConnectionResult OooO0O0() {
        return this.OooO0O0;
    }
}
