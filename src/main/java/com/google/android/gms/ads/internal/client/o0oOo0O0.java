/*
 * Adapts a listener to the remote callback base class. o00o000 turns the three fields of each
 * incoming zzs into an AdValue and passes it to the listener. OooO0o0 reports true when no
 * listener is present.
 */
package com.google.android.gms.ads.internal.client;

public final class o0oOo0O0 extends o00OO0OO {
   private final com.google.android.gms.ads.Oooo0 OooOOOO;

   public o0oOo0O0(com.google.android.gms.ads.Oooo0 listener) {
      this.OooOOOO = listener;
   }

   @Override
   public final void o00o000(zzs value) {
      // When the listener is null, the incoming value is dropped.
      if(this.OooOOOO != null) {
         com.google.android.gms.ads.Oooo0 listener = this.OooOOOO;
         listener.OooO00o(com.google.android.gms.ads.AdValue.OooO00o(value.OooOOOo, value.OooOOo0, value.OooOOo));
      }

   }

   @Override
   public final boolean OooO0o0() {
      boolean result;
      if(this.OooOOOO == null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
