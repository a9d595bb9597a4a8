/*
 * Callback interface for IAppEventListener with one two-string method; o000O0Oo is its stub.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o000OO0O extends IInterface {
    void o00000Oo(String name, String info) throws RemoteException;
}
