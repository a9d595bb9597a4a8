/*
 * One no-argument remote call; o000O00.o0O0OOoO resolves binders into this interface.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o000O00O extends IInterface {
    void OooO0OO() throws RemoteException;
}
