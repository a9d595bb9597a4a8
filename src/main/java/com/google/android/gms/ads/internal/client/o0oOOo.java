/*
 * Server-side binder stub for the IVideoLifecycleCallbacks interface. Codes 1 to 4 each call one
 * method that takes no arguments. Code 5 reads a boolean and passes it on. Every handled code ends
 * with writeNoException, and any other code returns false.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o0oOOo extends BinderStub implements o0O0o {
   public o0oOOo() {
      super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // The nested checks map the codes as follows: 1 to OooO0oO, 2 to OooO0o, 3 to OooO, 4 to
      // OooO0OO and 5 to o00000o0.
      if(code != 1) {
         if(code != 2) {
            if(code != 3) {
               if(code != 4) {
                  if(code != 5) {
                     return false;
                  }

                  // The boolean is read before enforceNoDataAvail runs, and o00000o0 is called
                  // only after that check.
                  boolean flag = ParcelHelper.readBoolean(data);
                  ParcelHelper.enforceNoDataAvail(data);
                  this.o00000o0(flag);
               } else {
                  this.OooO0OO();
               }
            } else {
               this.OooO();
            }
         } else {
            this.OooO0o();
         }
      } else {
         this.OooO0oO();
      }

      reply.writeNoException();
      return true;
   }
}
