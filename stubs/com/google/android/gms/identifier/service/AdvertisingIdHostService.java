// Stand-in for the host's advertising id service (IAdvertisingIdService, served by Google Play
// services on a device): holds one id and the limit-ad-tracking setting and answers the binder calls.
package com.google.android.gms.identifier.service;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BinderStub;

public final class AdvertisingIdHostService extends BinderStub {
    private final String id;
    private volatile boolean limitAdTracking;

    public AdvertisingIdHostService(String id, boolean limitAdTracking) {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public void setLimitAdTracking(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (code) {
            case 1:
                out.writeNoException();
                out.writeString(id);
                return true;
            case 2:
                in.readInt();
                out.writeNoException();
                out.writeInt(limitAdTracking ? 1 : 0);
                return true;
            case 6:
                out.writeNoException();
                out.writeInt(limitAdTracking ? 1 : 0);
                return true;
            default:
                return false;
        }
    }
}
