/*
 * Binder base that checks the interface token on ordinary calls and passes each transaction to
 * dispatchTransaction, which subclasses such as AppSetIdCallbackStub override to decode the
 * arguments.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStubBase extends Binder implements IInterface {
  // The descriptor argument is ignored; the attached descriptor is fixed.
  protected BinderStubBase(String descriptor) {
    this.attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
  }

  @Override
  public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    // Codes above 0xFFFFFF fall outside the user call range, so Binder.onTransact handles them
    // first; if it declines, they reach dispatchTransaction with no token check.
    if (code > 16777215) {
      if (super.onTransact(code, parcel, parcel2, i2)) {
        return true;
      }
    }
    else {
      parcel.enforceInterface(this.getInterfaceDescriptor());
    }
    return this.dispatchTransaction(code, parcel, parcel2, i2);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  protected boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    throw null;
  }
}
