/*
 * Oooo0 subclass that stores an Oooo0.OooO00o_2 holder and, in OooO0O0, forwards the API client
 * and task source to the object the static OooO0o returns for that holder.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

final class o000O000 extends Oooo0 {

    final Oooo0.OooO00o_2 OooO0Oo;

    o000O000(Oooo0.OooO00o_2 listenerHolder, Feature[] requiredFeatures, boolean onConnectionStateChanged, int clientId) {
        super(requiredFeatures, onConnectionStateChanged, clientId);
        this.OooO0Oo = listenerHolder;
    }

    @Override
    protected final void OooO0O0(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 apiClient, com.google.android.gms.tasks.TaskCompletionSource taskSource) throws RemoteException {
        Oooo0.OooO00o_2.OooO0o(this.OooO0Oo).OooO00o(apiClient, taskSource);
    }
}
