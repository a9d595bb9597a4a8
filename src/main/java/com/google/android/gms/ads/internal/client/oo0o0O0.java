/*
 * Proxy for the IOnAdInspectorClosedListener binder, with one method that writes a zze into the
 * request and sends it as a transaction.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class oo0o0O0 extends BaseProxy implements oo0oOO0 {
   oo0o0O0(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
   }

   @Override
   public final void o00OO0O(zze error) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelHelper.writeParcelable(parcel, error);
      // Transaction code 1 must match the receiving stub's dispatch for this descriptor.
      this.transactAndRead(1, parcel).recycle();
   }
}
