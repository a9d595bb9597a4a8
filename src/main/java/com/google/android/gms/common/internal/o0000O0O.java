/*
 * Client-side proxy for the IGoogleCertificatesApi binder interface. Each method fills a request
 * parcel, sends it with a fixed transaction code, unpacks the reply and recycles the reply parcel
 * before returning. The codes are 5 for the zzs check, 6 and 8 for the two zzo calls, and 7 for
 * the boolean query. Each code must match the number the service side dispatches on.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import ipc.base.BaseProxy;
import app.appset.ParcelHelper;
import app.wrapper.ObjectWrapper;

public final class o0000O0O extends BaseProxy implements o0000O {
   o0000O0O(IBinder binder) {
      super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
   }

   @Override
   public final boolean OooO0oO() throws RemoteException {
      Parcel request = this.obtainRequestParcel();
      Parcel reply = this.transactAndRead(7, request);
      // The value has to be read before the reply is recycled, because recycling releases the
      // parcel's contents.
      boolean result = ParcelHelper.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final zzq o00Oo0o0(zzo req) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelHelper.writeParcelable(parcel, req);
      // The reply parcel replaces the request reference, so the recycle call below releases the
      // reply.
      parcel = this.transactAndRead(8, parcel);
      zzq result = (zzq)ParcelHelper.createParcelable(parcel, zzq.CREATOR);
      parcel.recycle();
      return result;
   }

   @Override
   public final zzq o00OO00O(zzo req) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelHelper.writeParcelable(parcel, req);
      parcel = this.transactAndRead(6, parcel);
      zzq result = (zzq)ParcelHelper.createParcelable(parcel, zzq.CREATOR);
      parcel.recycle();
      return result;
   }

   @Override
   public final boolean o0OoO0o(zzs req, ObjectWrapper obj) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelHelper.writeParcelable(parcel, req);
      // The wrapper is written as a strong binder after the zzs, so the receiver must read them in
      // this same order.
      ParcelHelper.writeStrongInterface(parcel, obj);
      parcel = this.transactAndRead(5, parcel);
      boolean result = ParcelHelper.readBoolean(parcel);
      parcel.recycle();
      return result;
   }
}
