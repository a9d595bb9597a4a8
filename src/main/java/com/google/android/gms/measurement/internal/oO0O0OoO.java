package com.google.android.gms.measurement.internal;

import android.content.Context;

/**
 * Subclasses reach the service through OooO00o.
 */
class oO0O0OoO implements oO00O0o {
   protected final ooo0Oo0 OooO00o;

   oO0O0OoO(ooo0Oo0 service) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(service);
      this.OooO00o = service;
   }

   public void OooO0o() {
      this.OooO00o.OooOo0o().OooO0o();
   }

   public void OooO0o0() {
      this.OooO00o.OooOo0o().OooO0o0();
   }

   /**
    * throw null raises a NullPointerException, so every call to these final methods fails.
    */
   @Override
   public final o0O0O0O OooO00o() {
      throw null;
   }

   @Override
   public final Context OooO0O0() {
      throw null;
   }

   @Override
   public final com.google.android.gms.common.util.OooO_2 OooO0OO() {
      throw null;
   }

   @Override
   public final o0o0000 OooOo0o() {
      throw null;
   }

   @Override
   public final OooO0OO_2 OooOooo() {
      throw null;
   }
}
