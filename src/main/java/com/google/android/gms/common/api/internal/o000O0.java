/*
 * Task-backed call with fixed code 4 that completes a Boolean TaskCompletionSource, keyed by an
 * OooOOO0_2 looked up in the manager's OooOo0 map. When the key is absent, OooO0o returns false,
 * OooO0oO returns null, and OooO0oo completes the task with false.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class o000O0 extends o000Oo0<Boolean> {

    public final OooOOO0_2<?> OooO0OO;

    public o000O0(OooOOO0_2<?> apiKey, com.google.android.gms.tasks.TaskCompletionSource<Boolean> taskSource) {
        // 4 is passed up to o000O0Oo as its client id.
        super(4, taskSource);
        this.OooO0OO = apiKey;
    }

    @Override
    public final boolean OooO0o(o0O0O00<?> manager) {
        if (manager.OooOo0().get(this.OooO0OO) != null) {
            // Deliberately throws NullPointerException.
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] OooO0oO(o0O0O00<?> manager) {
        if (manager.OooOo0().get(this.OooO0OO) != null) {
            // Deliberately throws NullPointerException.
            throw null;
        }
        return null;
    }

    @Override
    public final void OooO0Oo(PendingResultManager manager, boolean connected) {
    }

    @Override
    public final void OooO0oo(o0O0O00<?> manager) throws RemoteException {
        // Unlike get in the two query methods, remove takes the key out of the map before OooOOoo
        // is called.
        if (manager.OooOo0().remove(OooO0OO) != null) {
            manager.OooOOoo();
            // Deliberately throws NullPointerException.
            throw null;
        }
        // trySetResult leaves a task that has already completed unchanged.
        OooO0O0.trySetResult(Boolean.FALSE);
    }
}
