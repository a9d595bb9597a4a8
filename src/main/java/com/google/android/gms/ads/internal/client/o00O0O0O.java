/*
 * Two string getters for IMuteThisAdReason; the stub and the proxy bind OooO0OO to code 1 and
 * OooO0o0 to code 2.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o00O0O0O extends IInterface {
    String OooO0o0() throws RemoteException;

    String OooO0OO() throws RemoteException;
}
