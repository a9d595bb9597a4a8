/*
 * Task that logs one event on the measurement service with the stored name, origin, parameters and
 * two flags. An explicit timestamp, when given, is passed on as the event time.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o00OOOO0 extends o00Oo00 {
    final o0OoOoOo OooOoO0;
    final Long OooOOoo;
    final String OooOo00;
    final String OooOo0;
    final Bundle OooOo0O;
    final boolean OooOo0o;
    final boolean OooOo;

    o00OOOO0(o0OoOoOo measurement, Long timestamp, String name, String origin, Bundle params, boolean isPublic, boolean isInternal) {
        super(measurement, true);
        this.OooOoO0 = measurement;
        this.OooOOoo = timestamp;
        this.OooOo00 = name;
        this.OooOo0 = origin;
        this.OooOo0O = params;
        this.OooOo0o = isPublic;
        this.OooOo = isInternal;
    }

    @Override
    final void OooO00o() throws RemoteException {
        // Without a timestamp, the clock reading taken when the task was created is used.
        Long timestamp = this.OooOOoo;
        // For example, a null timestamp with a creation reading of 1000 gives 1000, while a
        // timestamp of 5 gives 5.
        long eventTime = timestamp == null ? this.OooOOOO : timestamp.longValue();
        Preconditions.checkNotNull(o0OoOoOo.OooOOoo(this.OooOoO0)).logEvent(this.OooOo00, this.OooOo0, this.OooOo0O, this.OooOo0o, this.OooOo, eventTime);
    }
}
