// Stand-in for the ads SDK's IResponseInfo interface (play-services-ads), not served here: the
// getters that the tree's proxy client/o0o0Oo sends (codes 1 to 6).
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface o00OOOOo extends IInterface {
    String OooO() throws RemoteException;

    String OooO0oO() throws RemoteException;

    List OooOO0O() throws RemoteException;

    zzu OooO0o0() throws RemoteException;

    Bundle OooO0OO() throws RemoteException;

    String OooO0o() throws RemoteException;
}
