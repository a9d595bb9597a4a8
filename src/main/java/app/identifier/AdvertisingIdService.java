/*
 * Three service calls, which AdvertisingIdServiceProxy sends over binder as codes 1, 6 and 2.
 */
package app.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface for the advertising ID service.
 */
public interface AdvertisingIdService extends IInterface {
  String getId() throws RemoteException;

  boolean isLimitAdTrackingEnabled() throws RemoteException;

  boolean updateLimitAdTracking(boolean shouldEnableLimitAdTracking) throws RemoteException;
}
