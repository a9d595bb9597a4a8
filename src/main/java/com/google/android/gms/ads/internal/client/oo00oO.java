package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

/**
 * Proxy that sends each callback as a binder transaction. The codes 1 to 5 must stay in step with
 * the receiving side.
 */
public final class oo00oO extends a9 implements o0O0o {
   oo00oO(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
   }

   @Override
   public final void OooO() throws RemoteException {
      this.o0000O0(3, this.o000000O());
   }

   @Override
   public final void OooO0OO() throws RemoteException {
      this.o0000O0(4, this.o000000O());
   }

   @Override
   public final void OooO0o() throws RemoteException {
      this.o0000O0(2, this.o000000O());
   }

   @Override
   public final void OooO0oO() throws RemoteException {
      this.o0000O0(1, this.o000000O());
   }

   @Override
   public final void o00000o0(boolean flag) throws RemoteException {
      Parcel parcel = this.o000000O();
      int i = c9.OooO0O0;
      // The boolean is sent as an int, 1 for true and 0 for false.
      parcel.writeInt(flag ? 1 : 0);
      this.o0000O0(5, parcel);
   }
}
