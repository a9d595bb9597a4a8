// Stand-in for the ads SDK's IAdLoader interface (play-services-ads), not served here: the tree's
// proxy client/o0000 sends an ad request parcel through it.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o0000oo extends IInterface {
    void o00O0oOO(zzl request) throws RemoteException;
}
