/*
 * Declares one remote call, OooO0OO, with no arguments and no result.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o00O0 extends IInterface {
    void OooO0OO() throws RemoteException;
}
