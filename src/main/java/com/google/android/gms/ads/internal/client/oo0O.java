/*
 * Binder interface with one boolean query and one call passing a zzs.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface oo0O extends IInterface {
   boolean OooO0o0() throws RemoteException;

   void o00o000(zzs parcelable) throws RemoteException;
}
