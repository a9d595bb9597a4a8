/*
 * Runnable that stores OooOoO0().OooOoOO, queried for the id from OooOoOO().OooOOo0() and the
 * o0O000.Oooo0o0 entry, into a shared AtomicReference, then notifies the thread waiting on that
 * reference.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oO0O000 implements Runnable {
   final oO0OO00 OooOOOo;
   final AtomicReference OooOOOO;

   @Override
   public final void run() {
      // notify needs the monitor held, hence the lock. Because of finally, a thrown lookup still
      // wakes the waiter and leaves the reference unset.
      synchronized (this.OooOOOO) {
         try {
            this.OooOOOO.set(this.OooOOOo.OooO00o.OooOoO0().OooOoOO(this.OooOOOo.OooO00o.OooOoOO().OooOOo0(), o0O000.Oooo0o0));
         } finally {
            // Wakes the thread waiting on the reference.
            this.OooOOOO.notify();
         }
      }
   }

   oO0O000(oO0OO00 component, AtomicReference reference) {
      this.OooOOOo = component;
      this.OooOOOO = reference;
   }
}
