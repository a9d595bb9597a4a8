/*
 * Resolves a binder to an AdvertisingIdService: null gives null, an object in this process that
 * implements the interface is returned directly, and any other binder is wrapped in an
 * AdvertisingIdServiceProxy.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends InterfaceStubBase implements
				AdvertisingIdService {
	public static AdvertisingIdService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}

		IInterface iInterface =
						binder.queryLocalInterface(
										"com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		if (iInterface instanceof AdvertisingIdService) {
			return (AdvertisingIdService) iInterface;
		}
		else {
			return new AdvertisingIdServiceProxy(binder);
		}
	}
}
