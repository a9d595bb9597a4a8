/*
 * Client-side binder proxy for the service named by the descriptor string passed to the
 * superclass. Its one call writes a TelemetryData into a request parcel and sends it as
 * transaction code 1 through transactOneway, so no reply parcel is read here.
 */
package com.google.android.gms.common.internal.o00Ooo;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class OooO00o_2 extends ipc.base.BaseProxy implements IInterface {
    OooO00o_2(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void o00oOOOo(TelemetryData data) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        app.appset.ParcelHelper.writeParcelable(parcel, data);
        transactOneway(1, parcel);
    }
}
