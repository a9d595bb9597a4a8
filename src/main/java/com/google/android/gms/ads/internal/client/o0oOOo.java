package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.c9;

/**
 * Binder stub for IVideoLifecycleCallbacks. Codes 1 to 4 take no arguments, and code 5 carries one
 * boolean. Handled codes reply with only the no-exception header. Other codes return false and
 * write nothing.
 */
public abstract class o0oOOo extends b9 implements o0O0o {
   public o0oOOo() {
      super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
   }

   @Override
   protected final boolean o0O0OOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if(code != 1) {
         if(code != 2) {
            if(code != 3) {
               if(code != 4) {
                  if(code != 5) {
                     return false;
                  }

                  boolean flag = c9.OooO0oO(data);
                  c9.OooO0OO(data);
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
