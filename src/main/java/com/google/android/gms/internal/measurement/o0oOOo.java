/*
 * Task that reports an activity resume to the service from the executor thread. The owner's
 * OooOOOO field supplies the o0OoOoOo instance used both for queuing and for the service lookup.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.app.Activity;
import android.os.RemoteException;

final class o0oOOo extends o00Oo00 {
    final Activity OooOOoo;
    final o0O000O OooOo00;

    o0oOOo(o0O000O owner, Activity activity) {
        super(owner.OooOOOO, true);
        this.OooOo00 = owner;
        this.OooOOoo = activity;
    }

    @Override
    final void OooO00o() throws RemoteException {
        // The activity is passed wrapped in an ObjectWrapper. checkNotNull throws if the service
        // field is still null.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00.OooOOOO)).onActivityResumed(ObjectWrapper.wrap(this.OooOOoo), this.OooOOOo);
    }
}
