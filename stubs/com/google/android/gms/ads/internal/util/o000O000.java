// Stand-in for the ads SDK's IWorkManagerUtil interface (play-services-ads), not served here: the two
// calls that the tree's proxy util/o0000OO0 sends and its stub util/o000 dispatches.
package com.google.android.gms.ads.internal.util;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface o000O000 extends IInterface {
    void zze(ObjectWrapper objectWrapper) throws RemoteException;

    boolean zzf(ObjectWrapper objectWrapper, String string2, String string3) throws RemoteException;
}
