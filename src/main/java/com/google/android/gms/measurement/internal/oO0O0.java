/*
 * Runnable that fills a shared AtomicReference with OooOoO0().OooOOO0, queried for the id from
 * OooOoOO().OooOOo0() and the o0O000.Oooo0oo entry. It then notifies the thread waiting on that
 * reference.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oO0O0 implements Runnable {
   final oO0OO00 OooOOOo;
   final AtomicReference OooOOOO;

   @Override
   public final void run() {
      // The block holds the reference's monitor because notify requires it. The finally block
      // wakes the waiter even if the lookup throws, and the reference is then left unset.
      synchronized (this.OooOOOO) {
         try {
            this.OooOOOO.set(this.OooOOOo.OooO00o.OooOoO0().OooOOO0(this.OooOOOo.OooO00o.OooOoOO().OooOOo0(), o0O000.Oooo0oo));
         } finally {
            // Wakes the thread waiting on the reference.
            this.OooOOOO.notify();
         }
      }
   }

   oO0O0(oO0OO00 component, AtomicReference reference) {
      this.OooOOOo = component;
      this.OooOOOO = reference;
   }
}
