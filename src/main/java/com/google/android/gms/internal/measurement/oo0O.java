/*
 * Queued action that logs health data through the service obtained with o0OoOoOo.OooOOoo. The
 * constructor stores the event name and the what object; when run, the what object is wrapped and
 * sent with level 5 and two wrapped null values.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

@SuppressWarnings("all")
final class oo0O extends o00Oo00 {

    final String OooOOoo;
    final Object OooOo00;
    final o0OoOoOo OooOo0;

    oo0O(o0OoOoOo measurementImpl, boolean useServiceLoggerInterface, int logLevel, String eventName, Object what, Object data1, Object data2){
        super(measurementImpl, false);
        this.OooOo0 = measurementImpl;

        this.OooOOoo = eventName;
        this.OooOo00 = what;
    }

    @Override
    final void OooO00o() throws RemoteException {

        app.wrapper.ObjectWrapper five = ObjectWrapper.wrap(this.OooOo00);
        // The two remaining data slots of logHealthData get wrapped nulls rather than raw nulls,
        // so every object argument has the same wrapped form.
        app.wrapper.ObjectWrapper six = ObjectWrapper.wrap(null);
        app.wrapper.ObjectWrapper seven = ObjectWrapper.wrap(null);

        com.google.android.gms.common.internal.Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOo0))
                .logHealthData(5, this.OooOOoo, five, six, seven);
    }
}
