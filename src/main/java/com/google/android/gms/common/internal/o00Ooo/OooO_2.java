/*
 * Client for the telemetry service. It supplies the inherited OooOO0_2 connection machinery with
 * the service descriptor, a start action, a feature list, an options bundle and a fixed version
 * value. Once bound, it turns the IBinder into an OooO00o_2 proxy. The options passed to the
 * constructor are kept and are read only when OooOoOO asks for the bundle.
 */
package com.google.android.gms.common.internal.o00Ooo;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.OooOOOO;
import com.google.android.gms.common.internal.OooOO0_2;
import com.google.android.gms.common.internal.o00Oo0;

public final class OooO_2 extends OooOO0_2 {
    private final o00Oo0 Oooo0;

    public OooO_2(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 clientSettings, o00Oo0 options, com.google.android.gms.common.api.internal.OooO0o_2 callbacks, OooOOOO listener) {
        super(context, looper, 270, clientSettings, callbacks, listener);
        this.Oooo0 = options;
    }

    @Override
    protected final IInterface OooOOoo(IBinder binder) {
        // A null binder yields a null interface rather than a proxy wrapping nothing.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder is local and the descriptor
        // matches; that object is reused if it is already a proxy, otherwise a new OooO00o_2 wraps
        // the binder.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (iInterface instanceof com.google.android.gms.common.internal.o00Ooo.OooO00o_2) {
            return (com.google.android.gms.common.internal.o00Ooo.OooO00o_2) iInterface;
        }
        return new com.google.android.gms.common.internal.o00Ooo.OooO00o_2(binder);
    }

    @Override
    public final Feature[] OooOo0O() {
        return com.google.android.gms.internal.base.OooO0o_2.OooO0O0;
    }

    @Override
    protected final Bundle OooOoOO() {
        return Oooo0.OooO0O0();
    }

    @Override
    public final int OooOO0o() {
        return 203400000;
    }

    @Override
    protected final String OooOooo() {
        // Must match the descriptor used in OooOOoo and by OooO00o_2, or the local-interface
        // lookup would never match.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final boolean Oooo0() {
        return true;
    }

    @Override
    protected final String Oooo000() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
