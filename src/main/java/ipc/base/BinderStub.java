/*
 * Server side of a binder interface, paired with BaseProxy. onTransact checks the token that
 * obtainRequestParcel writes, then hands the call to dispatchTransaction, which subclasses
 * override and which by default reports the code as unhandled.
 */
package ipc.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

  @Override
  public final boolean onTransact(int method, Parcel in, Parcel out, int flags)
      throws RemoteException {
    // Codes above 0xFFFFFF lie outside the user call range and go to Binder's own handling first.
    // If Binder declines them, they reach dispatchTransaction without an interface check.
    if (method > 0xFFFFFF) {
      if (super.onTransact(method, in, out, flags)) {
        return true;
      }
    } else {
      in.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(method, in, out, flags);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  protected boolean dispatchTransaction(int method, Parcel in, Parcel out, int flags)
      throws RemoteException {
    return false;
  }

  protected BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }
}
