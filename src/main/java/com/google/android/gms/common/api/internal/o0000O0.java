/*
 * Holder whose three public final fields, set once in the constructor, bind an o000O0Oo call to an
 * int client id and a client object.
 */
package com.google.android.gms.common.api.internal;

public final class o0000O0 {

    public final o000O0Oo OooO00o;
    public final int OooO0O0;
    public final com.google.android.gms.common.api.OooO_2<?> OooO0OO;

    public o0000O0(o000O0Oo apiCall, int clientId, com.google.android.gms.common.api.OooO_2<?> client) {
        this.OooO00o = apiCall;
        this.OooO0O0 = clientId;
        this.OooO0OO = client;
    }
}
