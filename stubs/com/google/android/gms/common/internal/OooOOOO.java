// Stand-in for the Play services IGmsCallbacks interface (play-services-basement), not served here:
// what the host calls back on a client once its service is ready.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OooOOOO extends IInterface {
    void o00OOOO0(int statusCode, IBinder binder, Bundle bundle) throws RemoteException;

    void o00O00o0(int statusCode, Bundle bundle) throws RemoteException;

    void o00OoO00(int statusCode, IBinder binder, zzj info) throws RemoteException;
}
