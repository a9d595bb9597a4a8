/*
 * Runs after a service binding arrives. Under the connection object's lock, it first calls
 * oo00.OooO00o with false. Then, only if the owner's OooOoO0 returns false, it logs the connection
 * and passes the binding to the owner's OooOo0O. When OooOoO0 returns true, the new binding is
 * ignored.
 */
package com.google.android.gms.measurement.internal;

final class oOOOOo0O implements Runnable {
    final oo00 OooOOOo;
    final o0O000Oo OooOOOO;

    @Override
    public final void run() {
        // Locking the connection object serialises this step with other code that locks the same
        // object.
        synchronized (this.OooOOOo) {
            oo00.OooO00o(this.OooOOOo, false);
            if (!this.OooOOOo.OooO0OO.OooOoO0()) {
                this.OooOOOo.OooO0OO.OooO00o.OooO00o().OooOo00().OooO00o("Connected to service");
                this.OooOOOo.OooO0OO.OooOo0O(this.OooOOOO);
            }
        }
    }

    oOOOOo0O(oo00 connection, o0O000Oo remoteService) {
        this.OooOOOo = connection;
        this.OooOOOO = remoteService;
    }
}
