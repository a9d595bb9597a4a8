// Stand-in for the host's app set id service (served by Google Play services on a device): a service
// broker that hands out the IAppSetService binder, which answers with the host's developer-scoped id.
package com.google.android.gms.appset.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.OooOO0_2;
import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzj;

import java.util.UUID;

import app.appset.ParcelHelper;
import ipc.base.BinderStub;

public final class AppSetHostService {
    public static final String ACTION = "com.google.android.gms.appset.service.START";

    private final String developerId;
    private final BinderStub appSetService;
    private final BinderStub broker;

    public AppSetHostService() {
        // A new random id is drawn for each instance, so the id changes whenever the host service
        // is rebuilt, unlike Play services, which keeps a developer-scoped id stable across
        // restarts.
        this(UUID.randomUUID().toString());
    }

    public AppSetHostService(String developerId) {
        this.developerId = developerId;
        this.appSetService = new BinderStub("com.google.android.gms.appset.internal.IAppSetService") {
            @Override
            protected boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
                if (code != 1) {
                    return false;
                }
                ParcelHelper.readParcelable(in, zza.CREATOR);
                IBinder callback = in.readStrongBinder();
                out.writeNoException();
                Parcel result = Parcel.obtain();
                try {
                    result.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
                    ParcelHelper.writeParcelable(result, Status.RESULT_SUCCESS);
                    ParcelHelper.writeParcelable(result, new zzc(AppSetHostService.this.developerId, AppSetIdInfo.SCOPE_DEVELOPER));
                    callback.transact(1, result, null, IBinder.FLAG_ONEWAY);
                } finally {
                    result.recycle();
                }
                return true;
            }
        };
        this.broker = new BinderStub("com.google.android.gms.common.internal.IGmsServiceBroker") {
            @Override
            protected boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
                if (code != 46) {
                    return false;
                }
                IBinder callbacks = in.readStrongBinder();
                // The service id in the request is not checked, so any request gets the app set
                // binder, unlike the Play services broker, which returns the service asked for.
                GetServiceRequest request = ParcelHelper.readParcelable(in, GetServiceRequest.CREATOR);
                out.writeNoException();
                Parcel reply = Parcel.obtain();
                try {
                    reply.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
                    reply.writeInt(request == null ? 8 : 0);
                    reply.writeStrongBinder(request == null ? null : appSetService);
                    ParcelHelper.writeParcelable(reply, new zzj(null, OooOO0_2.OooO0O0, OooOO0_2.OooO0O0.length, null));
                    callbacks.transact(3, reply, null, IBinder.FLAG_ONEWAY);
                } finally {
                    reply.recycle();
                }
                return true;
            }
        };
    }

    /** The binder a client gets when it binds ACTION in the host package. */
    public IBinder onBind() {
        return broker;
    }
}
