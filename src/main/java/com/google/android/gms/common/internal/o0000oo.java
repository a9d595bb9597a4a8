/*
 * Abstract binder stub for IGmsCallbacks that decodes incoming transactions and forwards them to
 * abstract callback methods. Code 1 carries a status, a binder and a Bundle. Code 2 carries a
 * status and a Bundle, and code 3 carries a status, a binder and a zzj. An unknown code returns
 * false and writes no reply. A handled code writes a no-exception reply after its callback
 * returns.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;

public abstract class o0000oo extends BinderStub implements OooOOOO {
   public o0000oo() {
      super("com.google.android.gms.common.internal.IGmsCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
         case 1:
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            Bundle bundle = (Bundle)ParcelHelper.createParcelable(data, Bundle.CREATOR);
            // Trailing data is rejected here, so the read order above must match the order in
            // which the sender wrote the arguments.
            ParcelHelper.enforceNoDataAvail(data);
            this.o00OOOO0(statusCode, binder, bundle);
            break;
         case 2:
            statusCode = data.readInt();
            bundle = (Bundle)ParcelHelper.createParcelable(data, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            this.o00O00o0(statusCode, bundle);
            break;
         case 3:
            statusCode = data.readInt();
            binder = data.readStrongBinder();
            zzj info = (zzj)ParcelHelper.createParcelable(data, zzj.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            this.o00OoO00(statusCode, binder, info);
            break;
         default:
            return false;
      }

      reply.writeNoException();
      return true;
   }
}
