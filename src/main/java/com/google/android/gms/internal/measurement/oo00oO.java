/*
 * Queued action reporting an activity start. It takes the measurement object from its owner's
 * OooOOOO field and, when run, sends the activity with the base class's OooOOOo value to
 * onActivityStarted on the service from o0OoOoOo.OooOOoo.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

@SuppressWarnings("all")
final class oo00oO extends o00Oo00 {

    final Activity OooOOoo;
    final o0O000O OooOo00;

    oo00oO(o0O000O owner, Activity activity){
        super(owner.OooOOOO, true);
        this.OooOo00 = owner;
        this.OooOOoo = activity;
    }

    @Override
    final void OooO00o() throws RemoteException {

        // The activity is wrapped with ObjectWrapper.wrap because the service call takes wrapped
        // objects rather than the Activity itself.
        app.wrapper.ObjectWrapper obj = ObjectWrapper.wrap(this.OooOOoo);

        com.google.android.gms.common.internal.Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo00.OooOOOO))
                .onActivityStarted(obj, this.OooOOOo);
    }
}
