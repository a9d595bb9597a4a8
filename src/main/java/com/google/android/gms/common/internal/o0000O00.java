/*
 * Abstract callback that turns a stored status code and extras into a ConnectionResult for the
 * client. When it runs, a zero status defers to the subclass check, which reports code 8 if it
 * fails. A non-zero status is reported directly, together with any pendingIntent found in the
 * extras. Before either failure report it calls Ooooo00 on the client with 1.
 */
package com.google.android.gms.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

abstract class o0000O00 extends o000O00 {
   final OooO0o_2 OooO0o;
   public final int OooO0Oo;
   public final Bundle OooO0o0;

   protected o0000O00(OooO0o_2 client, int statusCode, Bundle extras) {
      super(client, true);
      this.OooO0o = client;
      this.OooO0Oo = statusCode;
      this.OooO0o0 = extras;
   }

   protected abstract boolean OooO0oO();

   protected abstract void OooO0o(ConnectionResult result);

   @Override
   protected final void OooO00o(Object callback) {
      // A zero status is only reported when the subclass check fails; any other status is a failure.
      if (this.OooO0Oo == 0) {
         if (!this.OooO0oO()) {
            OooO0o_2.Ooooo00(this.OooO0o, 1, null);
            this.OooO0o(new ConnectionResult(8, null));
         }
      } else {
         OooO0o_2.Ooooo00(this.OooO0o, 1, null);
         PendingIntent pendingIntent = null;
         if (this.OooO0o0 != null) {
            // A null extras bundle leaves the intent null, so the result carries no resolution.
            pendingIntent = this.OooO0o0.getParcelable("pendingIntent");
         }

         this.OooO0o(new ConnectionResult(this.OooO0Oo, pendingIntent));
      }
   }

   @Override
   protected final void OooO0O0() {
   }
}
