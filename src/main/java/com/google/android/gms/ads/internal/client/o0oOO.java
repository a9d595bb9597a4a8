/*
 * Server-side binder stub for the IVideoController interface. o0O0OOoO gives callers a usable
 * controller. In the same process it returns the local object, and for a remote binder it returns
 * an o00Oo00 proxy. dispatchTransaction maps codes 1 to 13 onto the abstract methods. Each handled
 * code writes no-exception first and then its result, if it has one.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o0oOO extends BinderStub implements o0O00o0 {
   /**
    * A null binder yields null. An object found by queryLocalInterface that implements o0O00o0 is
    * returned as it is, without a proxy.
    */
   public static o0O00o0 o0O0OOoO(IBinder binder) {
           if (binder == null) {
               return null;
           } else {
               IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
               return (o0O00o0)(local instanceof o0O00o0 ? (o0O00o0)local : new o00Oo00(binder));
           }
   }

   public o0oOO() {
      super("com.google.android.gms.ads.internal.client.IVideoController");
   }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Any code not listed returns false, so the base stub can handle it.
      switch(code) {
      default:
         return false;
      case 13:
         this.OooOOO0();
         reply.writeNoException();
         return true;
      case 12: {
         // Booleans are sent as ints: 1 for true and 0 for false. Codes 4, 10 and 12 use the same
         // encoding.
         int result = this.OooOOO() ? 1 : 0;
         reply.writeNoException();
         reply.writeInt(result);
         return true;
      }
      case 11: {
         o0O0o callbacks = this.OooO0oO();
         reply.writeNoException();
         ParcelHelper.writeObject(reply, callbacks);
         return true;
      }
      case 10: {
         int result = this.OooOOOo() ? 1 : 0;
         reply.writeNoException();
         reply.writeInt(result);
         return true;
      }
      case 9: {
         float value = this.OooO0OO();
         reply.writeNoException();
         reply.writeFloat(value);
         return true;
      }
      case 8: {
         // A null binder gives null callbacks. A local object is used directly, and a remote
         // binder is wrapped in an oo00oO proxy.
         IBinder binder = data.readStrongBinder();
         o0O0o callbacks;
         if(binder == null) {
            callbacks = null;
         } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            if(local instanceof o0O0o) {
               callbacks = (o0O0o)local;
            } else {
               callbacks = new oo00oO(binder);
            }
         }

         ParcelHelper.enforceNoDataAvail(data);
         this.o0000oOO(callbacks);
         reply.writeNoException();
         return true;
      }
      case 7: {
         float value = this.OooO0o0();
         reply.writeNoException();
         reply.writeFloat(value);
         return true;
      }
      case 6: {
         float value = this.OooO();
         reply.writeNoException();
         reply.writeFloat(value);
         return true;
      }
      case 5: {
         int value = this.OooO0o();
         reply.writeNoException();
         reply.writeInt(value);
         return true;
      }
      case 4: {
         int result = this.OooOOo0() ? 1 : 0;
         reply.writeNoException();
         reply.writeInt(result);
         return true;
      }
      case 3: {
         // The flag is read, then ParcelHelper.enforceNoDataAvail processes the data, and only then is the
         // implementation called.
         boolean flag = ParcelHelper.readBoolean(data);
         ParcelHelper.enforceNoDataAvail(data);
         this.o00o0O(flag);
         reply.writeNoException();
         return true;
      }
      case 2:
         this.OooOO0();
         reply.writeNoException();
         return true;
      case 1:
         this.OooOO0o();
         reply.writeNoException();
         return true;
      }
   }
}
