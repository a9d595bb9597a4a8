// Stand-in for the measurement SDK's remote service interface (IAppMeasurementDynamiteService,
// play-services-measurement), not served here: the calls that the client's tasks make on it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

/**
 * Declares only these service calls, unlike the measurement SDK's remote service interface, which
 * also declares calls such as onActivityPaused, onActivityStopped, onActivityDestroyed and
 * setUserId, so a class implementing this stub need not supply them.
 */
public interface o00O0000 extends IInterface {
    void initialize(ObjectWrapper context, zzcl params, long timestamp) throws RemoteException;

    void logEvent(String origin, String name, Bundle params, boolean isPublic, boolean isInternal, long timestamp) throws RemoteException;

    void logHealthData(int level, String message, ObjectWrapper value, ObjectWrapper error, ObjectWrapper errorMessage) throws RemoteException;

    void performAction(Bundle action, o000O receiver, long timestamp) throws RemoteException;

    void registerOnMeasurementEventListener(o00O00 listener) throws RemoteException;

    void setUserProperty(String origin, String name, ObjectWrapper value, boolean overwrite, long timestamp) throws RemoteException;

    void setDataCollectionEnabled(boolean enabled) throws RemoteException;

    void setConditionalUserProperty(Bundle property, long timestamp) throws RemoteException;

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) throws RemoteException;

    void getConditionalUserProperties(String origin, String name, o000O receiver) throws RemoteException;

    void getUserProperties(String origin, String name, boolean includeInternal, o000O receiver) throws RemoteException;

    void getMaxUserProperties(String origin, o000O receiver) throws RemoteException;

    void setConsent(Bundle consent, long timestamp) throws RemoteException;

    void setCurrentScreen(ObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;

    void getCurrentScreenName(o000O receiver) throws RemoteException;

    void getCurrentScreenClass(o000O receiver) throws RemoteException;

    void getCachedAppInstanceId(o000O receiver) throws RemoteException;

    void getGmpAppId(o000O receiver) throws RemoteException;

    void generateEventId(o000O receiver) throws RemoteException;

    void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    void onActivityStarted(ObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(ObjectWrapper activity, long timestamp) throws RemoteException;
}
