/*
 * Runnable that applies new settings on the component in a fixed order. First it calls Oooo0O0
 * with them, then access$500 with the source, the timestamp, a fixed false and the flag, and then
 * k4.OooO0OO(). Only when OooOoO0().OooOoOO(null, o0O000.o00Ooo) is true does it also call Ooooo00
 * with the new and the previous settings.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.k4;

final class oO0O0Oo0 implements Runnable {
   final oO0OO00 OooOo00;
   final OooOOO OooOOOO;
   final int OooOOOo;
   final long OooOOo0;
   final boolean OooOOo;
   final OooOOO OooOOoo;

   @Override
   public final void run() {
      this.OooOo00.Oooo0O0(this.OooOOOO);
      oO0OO00.access$500(this.OooOo00, this.OooOOOO, this.OooOOOo, this.OooOOo0, false, this.OooOOo);
      k4.OooO0OO();
      if (this.OooOo00.OooO00o.OooOoO0().OooOoOO(null, o0O000.o00Ooo)) {
         oO0OO00.Ooooo00(this.OooOo00, this.OooOOOO, this.OooOOoo);
      }
   }

   /**
    * previousSettings is used only by the final conditional step; the other arguments go to
    * access$500.
    */
   oO0O0Oo0(oO0OO00 component, OooOOO settings, int source, long timestamp, boolean flag, OooOOO previousSettings) {
      this.OooOo00 = component;
      this.OooOOOO = settings;
      this.OooOOOo = source;
      this.OooOOo0 = timestamp;
      this.OooOOo = flag;
      this.OooOOoo = previousSettings;
   }
}
