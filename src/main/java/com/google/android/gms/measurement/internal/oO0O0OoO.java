/*
 * Base class that holds the service for its subclasses and checks it for null at construction.
 * OooO0o and OooO0o0 each make the same-named call on the service's OooOo0o() object. Subclasses
 * such as oO0OO00 reach the rest of the system through the protected OooO00o field.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

class oO0O0OoO implements MeasurementDependencies {
   protected final ooo0Oo0 OooO00o;

   /**
    * Preconditions throws if service is null, so OooO00o is never null afterwards.
    */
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

   @Override
   public final o0O0O0O getDatabase() {
      throw null;
   }

   @Override
   public final Context getContext() {
      throw null;
   }

   @Override
   public final com.google.android.gms.common.util.OooO_2 getClock() {
      throw null;
   }

   @Override
   public final o0o0000 getLogger() {
      throw null;
   }

   @Override
   public final OooO0OO_2 getEventBus() {
      throw null;
   }
}
