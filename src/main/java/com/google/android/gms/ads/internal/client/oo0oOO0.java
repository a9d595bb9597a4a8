/*
 * Binder callback interface with one method that receives a zze error.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface oo0oOO0 extends IInterface {
   void o00OO0O(zze error) throws RemoteException;
}
