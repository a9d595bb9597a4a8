// Stand-in for the ads SDK's adapter-initialization listener binder stub (play-services-ads), not
// served here: the ads service calls o00oOOO0 with the adapters' statuses once start-up completes.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.RemoteException;

import java.util.List;

public abstract class tp extends Binder {
    public abstract void o00oOOO0(List adapterStatuses) throws RemoteException;
}
