/*
 * Binder-capable interface declaring one remote call, OooO0O0, which may throw RemoteException.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o000000 extends IInterface {
    void OooO0O0() throws RemoteException;
}
