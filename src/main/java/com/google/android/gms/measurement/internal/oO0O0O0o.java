/*
 * Runnable that calls the static oO0OO00.OooooO0 with the stored component, the stored Boolean
 * (which may be null) and a fixed true.
 */
package com.google.android.gms.measurement.internal;

final class oO0O0O0o implements Runnable {
   final oO0OO00 OooOOOo;
   final Boolean OooOOOO;

   @Override
   public final void run() {
      oO0OO00.OooooO0(this.OooOOOo, this.OooOOOO, true);
   }

   oO0O0O0o(oO0OO00 component, Boolean value) {
      this.OooOOOo = component;
      this.OooOOOO = value;
   }
}
