/*
 * Methods served by the ILiteSdkInfo stub under codes 2 and 1, in that order; each may throw
 * RemoteException.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gt;

public interface o00O000o extends IInterface {
    gt getAdapterCreator() throws RemoteException;

    zzen getLiteSdkVersion() throws RemoteException;
}
