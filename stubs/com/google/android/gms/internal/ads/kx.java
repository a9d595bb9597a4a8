// Stand-in for the ads SDK's remote URL update callback interface (play-services-ads), not served here:
// told of the updated URLs or of an error.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface kx extends IInterface {
    void o000o0O(List uris) throws RemoteException;

    void OooOo00(String error) throws RemoteException;
}
