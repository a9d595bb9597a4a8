/*
 * Abstract API call that adds two manager-based queries, a boolean check and a required Feature
 * array, to o000O0Oo's client-id constructor.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public abstract class o00000OO extends o000O0Oo {

    public o00000OO(int clientId) {
        super(clientId);
    }

    public abstract boolean OooO0o(o0O0O00<?> manager);

    public abstract Feature[] OooO0oO(o0O0O00<?> manager);
}
