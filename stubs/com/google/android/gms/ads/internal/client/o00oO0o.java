// Stand-in for the ads SDK's remote-or-local object creator base (play-services-ads), not served
// here: OooO0Oo asks the creator module (OooO0OO) first and, as no ads module is loaded here, falls
// back to the local object of OooO00o; the remote client-API path OooO0O0 is not served.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.i40;

public abstract class o00oO0o {
    public abstract Object OooO00o();

    public abstract Object OooO0O0(o000OO00 client) throws RemoteException;

    public abstract Object OooO0OO() throws RemoteException;

    public final Object OooO0Oo(Context context, boolean useClientJar) {
        Object created = null;
        if (!useClientJar) {
            try {
                created = OooO0OO();
            } catch (RemoteException | RuntimeException e) {
                i40.OooO0oo("Cannot invoke the remote creator.", e);
            }
        }
        return created != null ? created : OooO00o();
    }
}
