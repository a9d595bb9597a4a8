// Stand-in for the Play services BaseGmsClient post-init callback (play-services-basement), not served
// here: takes the service binder the host handed back and connects the client with it.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

final class zzf extends o0000O00 {
    private final IBinder binder;
    private final OooO0o_2<?> owner;

    zzf(OooO0o_2<?> client, int statusCode, IBinder binder, Bundle extras) {
        super(client, statusCode, extras);
        this.owner = client;
        this.binder = binder;
    }

    @Override
    protected final void OooO0o(ConnectionResult result) {
        if (owner.failedListener != null) {
            owner.failedListener.o00000oO(result);
        }
        owner.Oooo0o0(result);
    }

    @Override
    protected final boolean OooO0oO() {
        try {
            String descriptor = binder.getInterfaceDescriptor();
            if (!owner.OooOooo().equals(descriptor)) {
                Log.w("GmsClient", "service descriptor mismatch: " + owner.OooOooo() + " vs. " + descriptor);
                return false;
            }
            IInterface service = owner.OooOOoo(binder);
            if (service == null || !(owner.replaceStateIf(2, 4, service) || owner.replaceStateIf(3, 4, service))) {
                return false;
            }
            if (owner.connectionCallbacks != null) {
                // This stub always passes a null connection hint. The library passes the client's
                // own connection hint bundle to the connected callback.
                owner.connectionCallbacks.o0000O0(null);
            }
            return true;
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
    }
}
