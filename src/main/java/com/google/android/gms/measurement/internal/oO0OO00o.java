/*
 * Runnable that passes two strings, a value and a long to the component's Oooo0o, in the same
 * order the constructor received them.
 */
package com.google.android.gms.measurement.internal;

final class oO0OO00o implements Runnable {
   final oO0OO00 OooOOoo;
   final String OooOOOO;
   final String OooOOOo;
   final Object OooOOo0;
   final long OooOOo;

   @Override
   public final void run() {
      this.OooOOoo.Oooo0o(this.OooOOOO, this.OooOOOo, this.OooOOo0, this.OooOOo);
   }

   oO0OO00o(oO0OO00 component, String first, String second, Object value, long timestamp) {
      this.OooOOoo = component;
      this.OooOOOO = first;
      this.OooOOOo = second;
      this.OooOOo0 = value;
      this.OooOOo = timestamp;
   }
}
