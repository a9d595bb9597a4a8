/*
 * Single no-argument callback for the IOnAdMetadataChangedListener descriptor.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o00OO00O extends IInterface {
    void OooO0OO() throws RemoteException;
}
