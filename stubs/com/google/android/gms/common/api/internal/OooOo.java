// Stand-in for the Play services RemoteCall (play-services-base), not served here: the body of an
// API call, run with the connected client and the call's TaskCompletionSource.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface OooOo<T, U> {
    void OooO00o(T client, U taskCompletionSource) throws RemoteException;
}
