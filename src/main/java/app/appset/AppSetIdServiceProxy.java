/*
 * Sends app set ID requests over binder: requestAppSetId writes the zza params behind a presence
 * flag and then the callback binder, and the answer arrives through that callback, because the
 * reply is checked only for an exception.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zza;

public final class AppSetIdServiceProxy extends AppSetProxyBase implements IInterface {
  AppSetIdServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.appset.internal.IAppSetService");
  }

  public final void requestAppSetId(zza params, AppSetIdCallback appSetIdCallback) throws RemoteException {
    Parcel request = obtainParcel();
    ParcelHelper.writeParcelable(request, params);
    ParcelHelper.writeStrongInterface(request, appSetIdCallback);
    super.transact(1, request);
  }
}
