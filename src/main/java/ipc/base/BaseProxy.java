/*
 * Client side of a binder interface. Subclasses get a request parcel from obtainRequestParcel,
 * write their arguments after the interface token, and send it with transactAndRead or
 * transactOneway. Both send methods recycle the request parcel, so it must not be reused
 * afterwards.
 */
package ipc.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;

  /**
   * Returns the reply positioned after its exception header; the caller owns it and must recycle
   * it. readException rethrows an exception reported by the remote side.
   */
  protected final Parcel transactAndRead(int method, Parcel send) throws RemoteException {
    Parcel response = Parcel.obtain();
    try {
      remote.transact(method, send, response, 0);
      response.readException();
    } catch(RuntimeException e) {
      response.recycle();
      throw e;
    } finally {
      send.recycle();
    }
    return response;
  }

  /**
   * One-way call: no reply is awaited. The request parcel is always recycled.
   */
  protected final void transactOneway(int method, Parcel send) throws RemoteException {
    try {
      remote.transact(method, send, null, IBinder.FLAG_ONEWAY);
    } finally {
      send.recycle();
    }
  }

  protected final Parcel obtainRequestParcel() {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(descriptor);
    return request;
  }

  protected BaseProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
