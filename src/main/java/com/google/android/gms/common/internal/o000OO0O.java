/*
 * Concrete o0000O00 callback whose subclass check reports success to the client's OooOOo and
 * always passes.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class o000OO0O extends o0000O00 {
   final OooO0o_2 OooO0oO;

   public o000OO0O(OooO0o_2 client, int statusCode, Bundle extras) {
      // The extras argument is not passed on, so failure results built by the base class carry no
      // pendingIntent.
      super(client, statusCode, null);
      this.OooO0oO = client;
   }

   @Override
   protected final void OooO0o(ConnectionResult result) {
      // When both OooOo00 and Oooooo hold, the result is not reported; OooooO0 is called with 16
      // instead.
      if (this.OooO0oO.OooOo00() && OooO0o_2.Oooooo(this.OooO0oO)) {
         OooO0o_2.OooooO0(this.OooO0oO, 16);
      } else {
         this.OooO0oO.OooOOo.OooO00o(result);
         this.OooO0oO.Oooo0o0(result);
      }
   }

   @Override
   protected final boolean OooO0oO() {
      this.OooO0oO.OooOOo.OooO00o(ConnectionResult.RESULT_SUCCESS);
      return true;
   }
}
