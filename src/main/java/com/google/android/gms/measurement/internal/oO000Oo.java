/*
 * Deferred task: run() passes the captured key to OooOo0 on the object that oO000o00.o00Oo0o
 * returns for the owner, together with either null or a new oOO0000.
 */
package com.google.android.gms.measurement.internal;

final class oO000Oo implements Runnable {
    final oO000o00 OooOOoo;
    final String OooOOOO;
    final String OooOOOo;
    final long OooOOo;
    final String OooOOo0;

    @Override
    public final void run() {
        // A missing name clears the entry stored under the key
        if (this.OooOOOO == null) {
            oO000o00.o00Oo0o(this.OooOOoo).OooOo0(this.OooOOOo, null);
        } else {
            // The argument order differs from the field declarations: origin first, then name,
            // then timestamp.
            oOO0000 entry = new oOO0000(this.OooOOo0, this.OooOOOO, this.OooOOo);
            oO000o00.o00Oo0o(this.OooOOoo).OooOo0(this.OooOOOo, entry);
        }
    }

    oO000Oo(oO000o00 owner, String name, String key, String origin, long timestamp) {
        this.OooOOoo = owner;
        this.OooOOOO = name;
        this.OooOOOo = key;
        this.OooOOo0 = origin;
        this.OooOOo = timestamp;
    }
}
