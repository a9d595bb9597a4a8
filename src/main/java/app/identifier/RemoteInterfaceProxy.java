/*
 * Base for AdvertisingIdServiceProxy: builds request parcels prefixed with the advertising ID
 * interface token and sends them over the held binder.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
	private final IBinder binder;

	private final String descriptor;

	protected final Parcel createRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	/**
	 * The request is always recycled, and the reply is returned for the caller to read and
	 * recycle; on a RuntimeException, such as one readException rethrows from the remote side, the
	 * reply is recycled here before the exception is rethrown.
	 */
	protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
		Parcel response = Parcel.obtain();
		try {
			binder.transact(code, parcel, response, 0);
			response.readException();
		}
		catch (RuntimeException e) {
			response.recycle();
			throw e;
		}
		finally {
			parcel.recycle();
		}
		return response;
	}

	// The descriptor argument is ignored; the interface token is fixed.
	protected RemoteInterfaceProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}
