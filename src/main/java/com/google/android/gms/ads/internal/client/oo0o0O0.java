package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.c9;

/**
 * Proxy for IOnAdInspectorClosedListener; the error is sent as transaction 1.
 */
public final class oo0o0O0 extends a9 implements oo0oOO0 {
   oo0o0O0(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
   }

   @Override
   public final void o00OO0O(zze error) throws RemoteException {
      Parcel parcel = this.o000000O();
      // The error is written into the parcel before the transaction, in the layout the receiver
      // reads.
      c9.OooO0Oo(parcel, error);
      this.o0000O0(1, parcel);
   }
}
