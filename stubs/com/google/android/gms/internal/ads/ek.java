// Stand-in for the ads SDK's remote media content interface ek (play-services-ads), not served here:
// handed to kk.o000O0o; client/o0O00o00 asks it whether it has video content (OooOO0) and a main
// image (OooOO0o).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ek {
    boolean OooOO0() throws RemoteException;

    boolean OooOO0o() throws RemoteException;
}
