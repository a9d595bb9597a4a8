// Stand-in for the measurement SDK's service connection (play-services-measurement), not served
// here: binds the measurement service by intent and hands the connected service, or its loss, to
// the client's tasks. The Play services client path is absent here, so a connection through it
// never comes.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.stats.ConnectionTracker;

final class oo00 implements ServiceConnection {
    final O0000000 OooO0OO;
    private volatile boolean connecting;

    oo00(O0000000 owner) {
        this.OooO0OO = owner;
    }

    static void OooO00o(oo00 connection, boolean connecting) {
        connection.connecting = connecting;
    }

    /** Binds the service the intent names, unless a bind is under way. */
    final void OooO0O0(Intent intent) {
        this.OooO0OO.OooO0o();
        synchronized (this) {
            if (connecting) {
                this.OooO0OO.OooO00o.OooO00o().OooOo00().OooO00o("Connection attempt already in progress");
                return;
            }
            this.OooO0OO.OooO00o.OooO00o().OooOo00().OooO00o("Using local app measurement service");
            connecting = true;
            ConnectionTracker.getInstance().bindService(this.OooO0OO.OooO00o.OooO0O0(), null, intent, this, 129, null);
        }
    }

    /** Connects through the Play services client: none is installed here. */
    final void OooO0OO() {
        this.OooO0OO.OooO00o.OooO00o().OooOo00().OooO00o("No Play services client to connect to the measurement service");
    }

    /** Disconnects the Play services client: there is none. */
    final void OooO0Oo() {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            if (binder == null) {
                connecting = false;
                this.OooO0OO.OooO00o.OooO00o().OooOOOo().OooO00o("Service connected with null binder");
                return;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            o0O000Oo service = local instanceof o0O000Oo ? (o0O000Oo) local : new o0O000O(binder);
            this.OooO0OO.OooO00o.OooOo0o().OooOoO0(new oOOOOo0O(this, service));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.OooO0OO.OooO00o.OooO00o().OooOo00().OooO00o("Service disconnected");
        this.OooO0OO.OooO00o.OooOo0o().OooOoO0(new oOOo0000(this, name));
    }
}
