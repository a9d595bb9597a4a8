/*
 * Runnable that makes one bounded retry step for a fetch. If the stored done flag is not set, it
 * reads the retry count, stores count + 1, and then either starts the fetch again through OooO0oo
 * or, once the count read was 5 or more, logs a permanent failure and sets the done flag. If the
 * flag was already set, it only logs that the fetch is skipped.
 */
package com.google.android.gms.measurement.internal;

public final class oO0OOO00 implements Runnable {
   public final oO0OO00 OooOOOO;

   @Override
   public final void run() {
      oO0O0OoO component = this.OooOOOO;
      // Makes the service's OooOo0o().OooO0o() call through the inherited method before any stored
      // state is read.
      component.OooO0o();
      if (!component.OooO00o.Oooo000().OooOo00.OooO0O0()) {
         long retries = component.OooO00o.Oooo000().OooOo0.OooO00o();
         // The count is raised before the limit test. For example, a read count of 4 stores 5 and
         // retries; on the next run, 5 stores 6 and gives up. That allows five fetch attempts, for
         // read counts 0 through 4.
         component.OooO00o.Oooo000().OooOo0.OooO0O0(1L + retries);
         // The result of OooOoO0() is discarded here.
         component.OooO00o.OooOoO0();
         if (retries >= 5L) {
            component.OooO00o.OooO00o().OooOo0().OooO00o("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
            // Setting the flag makes every later run take the already-retrieved branch, so the
            // count stops growing.
            component.OooO00o.Oooo000().OooOo00.OooO00o(true);
            return;
         }

         component.OooO00o.OooO0oo();
         return;
      }

      component.OooO00o.OooO00o().OooOOOO().OooO00o("Deferred Deep Link already retrieved. Not fetching again.");
   }

   public oO0OOO00(oO0OO00 component) {
      this.OooOOOO = component;
   }
}
