// Stand-in for the ads SDK's remote client callback interface (play-services-ads), not served here:
// told of a file result or an error.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;

public interface ty extends IInterface {
    void o0000O00(zzaz error) throws RemoteException;

    void o0ooOOo(ParcelFileDescriptor file) throws RemoteException;
}
