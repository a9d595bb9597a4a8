// Stand-in for the ads SDK's IInitializationCallback interface (play-services-ads), not served here:
// told the adapters' statuses once the ads service has started.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface up extends IInterface {
    void o00oOOO0(List adapterStatuses) throws RemoteException;
}
