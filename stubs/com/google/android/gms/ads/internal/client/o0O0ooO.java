// Stand-in for the ads SDK's IFullScreenContentCallback interface (play-services-ads), not served
// here: the full-screen events as the tree's proxy client/o00 sends them and its stub client/o00O0000
// dispatches them (codes 1 to 5).
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o0O0ooO extends IInterface {
    void oo000o(zze error) throws RemoteException;

    void OooO0o0() throws RemoteException;

    void OooO0Oo() throws RemoteException;

    void OooO0OO() throws RemoteException;

    void OooO0O0() throws RemoteException;
}
