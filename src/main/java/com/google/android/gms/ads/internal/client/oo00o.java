/*
 * Base for the receiving side of the IMuteThisAdListener binder; subclasses supply the listener
 * methods.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BinderStub;

public abstract class oo00o extends BinderStub implements o00O0 {
   /**
    * Returns null for a null binder, the local object when the binder holds one for this
    * descriptor, and otherwise an o00O00o0 proxy around the binder.
    */
   public static o00O0 o0O0OOoO(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
         return (o00O0)(local instanceof o00O0?(o00O0)local:new o00O00o0(binder));
      }
   }

   protected oo00o() {
      super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
   }
}
