package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.OooO0OO_2;

/**
 * Forwards events to the wrapped callback when it is non-null. OooO0o and OooOooo have empty
 * bodies and drop their events.
 */
public final class oo0oO0 extends o00000 {
   private final OooO0OO_2 OooOOOO;

   public oo0oO0(OooO0OO_2 callback) {
      this.OooOOOO = callback;
   }

   @Override
   public final void OooO() {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         // The overridden names do not match the callback methods they call; keep this pairing
         // when editing.
         callback.OooO0o();
      }

   }

   @Override
   public final void OooO0oo() {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         callback.OooO0Oo();
      }

   }

   @Override
   public final void OooO0o() {
   }

   @Override
   public final void OooO0Oo() {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         callback.o0ooOO0();
      }

   }

   @Override
   public final void OooO0oO() {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         callback.OooO();
      }

   }

   @Override
   public final void OooOO0() {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         callback.OooOOOo();
      }

   }

   @Override
   public final void OooOO0O() {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         callback.OooOOO();
      }

   }

   @Override
   public final void OooOooo(int value) {
   }

   @Override
   public final void OooOo(zze error) {
      OooO0OO_2 callback = this.OooOOOO;
      if(callback != null) {
         // The error is dereferenced without a check, so a null error throws NullPointerException
         // whenever a callback is set.
         callback.OooO0o0(error.OoooooO());
      }

   }
}
