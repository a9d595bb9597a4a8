/*
 * Client-side proxy that sends each video lifecycle callback as a binder transaction under the
 * IVideoLifecycleCallbacks descriptor and reads no reply data.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class oo00oO extends BaseProxy implements o0O0o {
   oo00oO(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
   }

   @Override
   public final void OooO() throws RemoteException {
      // The no-argument methods differ only in their transaction code, 1 to 4, which must match
      // the receiving stub's dispatch; the reply parcel is recycled at once.
      this.transactAndRead(3, this.obtainRequestParcel()).recycle();
   }

   @Override
   public final void OooO0OO() throws RemoteException {
      this.transactAndRead(4, this.obtainRequestParcel()).recycle();
   }

   @Override
   public final void OooO0o() throws RemoteException {
      this.transactAndRead(2, this.obtainRequestParcel()).recycle();
   }

   @Override
   public final void OooO0oO() throws RemoteException {
      this.transactAndRead(1, this.obtainRequestParcel()).recycle();
   }

   @Override
   public final void o00000o0(boolean flag) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      // The boolean travels as an int, 1 for true and 0 for false.
      parcel.writeInt(flag ? 1 : 0);
      this.transactAndRead(5, parcel).recycle();
   }
}
