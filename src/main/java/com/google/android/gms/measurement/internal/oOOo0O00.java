/*
 * Runs after a service binding arrives. Under the connection object's lock, it calls oo00.OooO00o
 * with false. Then, only if the owner's OooOoO0 returns false, it logs "Connected to remote
 * service" and passes the binding to OooOo0O. Otherwise the binding is ignored.
 */
package com.google.android.gms.measurement.internal;

final class oOOo0O00 implements Runnable {
    final oo00 OooOOOo;
    final o0O000Oo OooOOOO;

    @Override
    public final void run() {
        synchronized (this.OooOOOo) {
            oo00.OooO00o(this.OooOOOo, false);
            if (!this.OooOOOo.OooO0OO.OooOoO0()) {
                this.OooOOOo.OooO0OO.OooO00o.OooO00o().OooOOOO().OooO00o("Connected to remote service");
                this.OooOOOo.OooO0OO.OooOo0O(this.OooOOOO);
            }
        }
    }

    oOOo0O00(oo00 connection, o0O000Oo remoteService) {
        this.OooOOOo = connection;
        this.OooOOOO = remoteService;
    }
}
