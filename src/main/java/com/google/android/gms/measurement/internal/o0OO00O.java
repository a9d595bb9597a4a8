/*
 * Captures an owner, a string and a long so that running it later passes all three to a static
 * method on the owner's class.
 */
package com.google.android.gms.measurement.internal;

final class o0OO00O implements Runnable {
    final o00OO000 OooOOo0;
    final String OooOOOO;
    final long OooOOOo;

    o0OO00O(o00OO000 owner, String str, long j) {
        this.OooOOo0 = owner;
        this.OooOOOO = str;
        this.OooOOOo = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        o00OO000.access$600(this.OooOOo0, this.OooOOOO, this.OooOOOo);
    }
}
