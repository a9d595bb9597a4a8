// Stand-in for a task of the measurement SDK's service client (play-services-measurement), not
// served here: sends a user property to the connected service, or, when it was stored locally,
// sends the stored batch.
package com.google.android.gms.measurement.internal;

final class oOO0O0 implements Runnable {
    final O0000000 OooOOOO;
    final zzq OooOOOo;
    final boolean OooOOo0;
    final zzkw OooOOo;

    oOO0O0(O0000000 owner, zzq appMetadata, boolean dataStored, zzkw userProperty) {
        this.OooOOOO = owner;
        this.OooOOOo = appMetadata;
        this.OooOOo0 = dataStored;
        this.OooOOo = userProperty;
    }

    @Override
    public final void run() {
        o0O000Oo service = O0000000.Oooo00o(this.OooOOOO);
        if (service == null) {
            this.OooOOOO.OooO00o.OooO00o().OooOOOo().OooO00o("Discarding data. Failed to set user property");
            return;
        }
        this.OooOOOO.OooOOOo(service, this.OooOOo0 ? null : this.OooOOo, this.OooOOOo);
        O0000000.Oooo0oO(this.OooOOOO);
    }
}
