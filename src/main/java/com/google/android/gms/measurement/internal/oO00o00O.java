/*
 * Runnable that calls OooO0O0() on the component's OooOOO_2 field when run.
 */
package com.google.android.gms.measurement.internal;

final class oO00o00O implements Runnable {
   final oO0OO00 OooOOOO;

   @Override
   public final void run() {
      this.OooOOOO.OooOOO_2.OooO0O0();
   }

   oO00o00O(oO0OO00 component) {
      this.OooOOOO = component;
   }
}
