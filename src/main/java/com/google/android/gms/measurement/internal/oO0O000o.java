/*
 * Runnable that passes the shared AtomicReference, a null, two strings and a flag to
 * Oooo0o0().OoooOOO on the component's service. The call's result is delivered through the
 * reference, not returned.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oO0O000o implements Runnable {
   final oO0OO00 OooOOoo;
   final AtomicReference OooOOOO;
   final String OooOOOo;
   final String OooOOo0;
   final boolean OooOOo;

   @Override
   public final void run() {
      this.OooOOoo.OooO00o.Oooo0o0().OoooOOO(this.OooOOOO, null, this.OooOOOo, this.OooOOo0, this.OooOOo);
   }

   /**
    * The third parameter is not stored: first goes to OooOOOo and second to OooOOo0, in the order
    * run passes them on.
    */
   oO0O000o(oO0OO00 component, AtomicReference reference, String unused, String first, String second, boolean flag) {
      this.OooOOoo = component;
      this.OooOOOO = reference;
      this.OooOOOo = first;
      this.OooOOo0 = second;
      this.OooOOo = flag;
   }
}
