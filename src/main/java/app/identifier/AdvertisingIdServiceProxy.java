/*
 * Each method builds a token-prefixed request, sends it through transactAndRead with a fixed code,
 * reads the reply and then recycles it, because transactAndRead leaves the reply parcel to the
 * caller.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the remote advertising ID service.
 */
public final class AdvertisingIdServiceProxy extends RemoteInterfaceProxy implements AdvertisingIdService {
	AdvertisingIdServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}

	@Override
	public final String getId() throws RemoteException {
		Parcel request = createRequestParcel();
		Parcel response = transactAndRead(1, request);
		String id = response.readString();
		response.recycle();
		return id;
	}

	@Override
	public final boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel request = createRequestParcel();
		// Code 6 replies with one int, and any nonzero value means true.
		Parcel response = transactAndRead(6, request);
		boolean adTracking = ParcelBooleans.readBoolean(response);
		response.recycle();
		return adTracking;
	}

	@Override
	public final boolean updateLimitAdTracking(boolean adTracking) throws RemoteException {
		Parcel request = createRequestParcel();
		// The flag follows the token as the int 1 or 0, and the reply to code 2 holds an
		// int-encoded boolean.
		ParcelBooleans.writeBoolean(request, adTracking);
		Parcel response = transactAndRead(2, request);
		boolean result = ParcelBooleans.readBoolean(response);
		response.recycle();
		return result;
	}
}
