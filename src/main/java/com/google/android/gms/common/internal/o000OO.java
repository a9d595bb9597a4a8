/*
 * Abstract binder stub for IGoogleCertificatesApi whose static helper converts an IBinder into the
 * o0000O interface.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BinderStub;

public abstract class o000OO extends BinderStub implements o0000O {
   public static o0000O o00000oO(IBinder binder) {
      o0000O api;
      if (binder == null) {
         api = null;
      } else {
         // A binder in the same process yields its local object directly. Any other binder is
         // wrapped in an o0000O0O proxy, and a null binder gives null.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
         if (local instanceof o0000O) {
            api = (o0000O)local;
         } else {
            api = new o0000O0O(binder);
         }
      }

      return api;
   }

   protected o000OO() {
      super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
   }
}
