/*
 * Client-side binder proxy for the IResponseInfo interface. Each method sends an empty request
 * under its own transaction code, reads one value from the reply and recycles the reply. The codes
 * map as follows: 1 gives a string, 2 a string, 3 a list, 4 one zzu, 5 a Bundle and 6 a string.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

import java.util.List;

public final class o0o0Oo extends BaseProxy implements o00OOOOo {
   o0o0Oo(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
   }

    @Override
    public final String OooO() throws RemoteException {
      // The string is read out before the reply is recycled, because a recycled Parcel must not be
      // read.
      Parcel reply = this.transactAndRead(1, this.obtainRequestParcel());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

    @Override
    public final Bundle OooO0OO() throws RemoteException {
      Parcel reply = this.transactAndRead(5, this.obtainRequestParcel());
      // ParcelHelper.readParcelable decodes the Bundle from the reply before the reply is recycled.
      Bundle result = (Bundle)ParcelHelper.readParcelable(reply, Bundle.CREATOR);
      reply.recycle();
      return result;
   }

    @Override
    public final String OooO0o() throws RemoteException {
      Parcel reply = this.transactAndRead(6, this.obtainRequestParcel());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

    @Override
    public final zzu OooO0o0() throws RemoteException {
      Parcel reply = this.transactAndRead(4, this.obtainRequestParcel());
      zzu result = (zzu)ParcelHelper.readParcelable(reply, zzu.CREATOR);
      reply.recycle();
      return result;
   }

    @Override
    public final String OooO0oO() throws RemoteException {
      Parcel reply = this.transactAndRead(2, this.obtainRequestParcel());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

    @Override
    public final List OooOO0O() throws RemoteException {
      Parcel reply = this.transactAndRead(3, this.obtainRequestParcel());
      // Builds a list of zzu objects, each created through zzu.CREATOR.
      List result = reply.createTypedArrayList(zzu.CREATOR);
      reply.recycle();
      return result;
   }
}
