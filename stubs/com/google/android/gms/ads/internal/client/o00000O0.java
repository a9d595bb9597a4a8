// Stand-in for the ads SDK's IAdListener interface (play-services-ads), not served here: the ad
// events the ad service reports, as the tree's binder stub client/o00000 dispatches them.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o00000O0 extends IInterface {
    void OooO0oo() throws RemoteException;

    void OooOooo(int errorCode) throws RemoteException;

    void OooO0oO() throws RemoteException;

    void OooOO0O() throws RemoteException;

    void OooO0Oo() throws RemoteException;

    void OooO() throws RemoteException;

    void OooOo(zze error) throws RemoteException;

    void OooOO0() throws RemoteException;

    void OooO0o() throws RemoteException;
}
