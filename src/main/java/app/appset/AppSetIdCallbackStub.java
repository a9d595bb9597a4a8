/*
 * Turns incoming binder calls into onResult calls, so a subclass implements only onResult and can
 * be sent to the service as a binder.
 */
package app.appset;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends BinderStubBase implements AppSetIdCallback {

  public AppSetIdCallbackStub() {
    super("com.google.android.gms.appset.internal.IAppSetIdCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    // Code 1 carries a Status and then a zzc, each behind a presence int, with 0 giving null;
    // other codes return false as unhandled.
    if (code == 1) {
      onResult(
              ParcelHelper.readParcelable(parcel, Status.CREATOR),
              ParcelHelper.readParcelable(parcel, zzc.CREATOR));
      return true;
    } else {
      return false;
    }
  }
}
