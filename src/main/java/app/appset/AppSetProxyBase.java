package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AppSetProxyBase implements IInterface {
  private final IBinder binder;

  private final String descriptor;

  /**
   * Every request starts with the interface token, so arguments must be written after this call.
   */
  protected final Parcel obtainParcel() {
    Parcel obtained = Parcel.obtain();
    obtained.writeInterfaceToken(this.descriptor);
    return obtained;
  }

  // Always transacts with code 1; the code argument is not used.
  protected final void transact(int code, Parcel parcel) throws RemoteException {
    Parcel response = Parcel.obtain();
    try {
      this.binder.transact(1, parcel, response, 0);
      response.readException();
    }
    finally {
      parcel.recycle();
      response.recycle();
    }
  }

  // The descriptor argument is ignored; the interface token is fixed.
  protected AppSetProxyBase(IBinder iBinder, String descriptor) {
    this.binder = iBinder;
    this.descriptor =  "com.google.android.gms.appset.internal.IAppSetService";
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }
}
