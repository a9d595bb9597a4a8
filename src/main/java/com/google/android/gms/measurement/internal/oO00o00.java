/*
 * Runnable that, when run, asks the service's OooOoOO() object OooOo0 about the stored string, and
 * calls OooOo00 on that object only when the answer is true.
 */
package com.google.android.gms.measurement.internal;

public final class oO00o00 implements Runnable {
   public final oO0OO00 OooOOOO;
   public final String OooOOOo;

   @Override
   public final void run() {
      oO0O0OoO component = this.OooOOOO;
      String value = this.OooOOOo;
      if (component.OooO00o.OooOoOO().OooOo0(value)) {
         component.OooO00o.OooOoOO().OooOo00();
      }
   }

   public oO00o00(oO0OO00 component, String value) {
      this.OooOOOO = component;
      this.OooOOOo = value;
   }
}
