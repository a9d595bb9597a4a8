/*
 * Binder interface of the certificates API: two calls that map a zzo to a zzq, a no-argument
 * boolean query, and a boolean call taking a zzs and a wrapped object.
 */
package com.google.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import app.wrapper.ObjectWrapper;

public interface o0000O extends IInterface {
   zzq o00Oo0o0(zzo req) throws RemoteException;

   zzq o00OO00O(zzo req) throws RemoteException;

   boolean OooO0oO() throws RemoteException;

   boolean o0OoO0o(zzs req, ObjectWrapper obj) throws RemoteException;
}
