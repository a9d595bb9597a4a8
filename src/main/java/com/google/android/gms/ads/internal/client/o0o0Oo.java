package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

import java.util.List;

/**
 * Client proxy for IResponseInfo. Each getter sends an empty request under a fixed code: 1, 2 and
 * 6 return strings, 3 a list, 4 a zzu and 5 a Bundle.
 */
public final class o0o0Oo extends a9 implements o00OOOOo {
   o0o0Oo(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
   }

    @Override
    public final String OooO() throws RemoteException {
      // The reply is recycled only after its value is read. Reading after recycle would use a
      // released parcel.
      Parcel reply = this.o00000oO(1, this.o000000O());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

    @Override
    public final Bundle OooO0OO() throws RemoteException {
      Parcel reply = this.o00000oO(5, this.o000000O());
      // c9.OooO00o decodes the Bundle from the reply before the reply is recycled.
      Bundle result = (Bundle)c9.OooO00o(reply, Bundle.CREATOR);
      reply.recycle();
      return result;
   }

    @Override
    public final String OooO0o() throws RemoteException {
      Parcel reply = this.o00000oO(6, this.o000000O());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

    @Override
    public final zzu OooO0o0() throws RemoteException {
      Parcel reply = this.o00000oO(4, this.o000000O());
      zzu result = (zzu)c9.OooO00o(reply, zzu.CREATOR);
      reply.recycle();
      return result;
   }

    @Override
    public final String OooO0oO() throws RemoteException {
      Parcel reply = this.o00000oO(2, this.o000000O());
      String result = reply.readString();
      reply.recycle();
      return result;
   }

    @Override
    public final List OooOO0O() throws RemoteException {
      Parcel reply = this.o00000oO(3, this.o000000O());
      List result = reply.createTypedArrayList(zzu.CREATOR);
      reply.recycle();
      return result;
   }
}
