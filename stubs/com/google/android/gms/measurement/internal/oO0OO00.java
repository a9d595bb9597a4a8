// Stand-in for the measurement SDK's app-side event component (play-services-measurement), not
// served here: logs events, sets user properties, consent and the measurement's enabled state by
// handing them to the service client, and caches the app instance id.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

final class oO0OO00 extends o0OO00OO {
    private volatile String appInstanceId;
    /** A stopwatch of the component, restarted by a task on the scheduler. */
    final p OooOOO_2;

    oO0OO00(ooo0Oo0 service) {
        super(service);
        OooOOO_2 = new p(service.OooO0OO());
    }

    @Override
    protected final boolean OooOO0o() {
        return false;
    }

    /** Caches the app instance id (null clears it). */
    final void OooOoo0(String id) {
        appInstanceId = id;
    }

    /** Logs an event now, from the given origin. */
    final void OooOOOo(String origin, String name, Bundle params) {
        OooOOo(origin, name, params, null);
    }

    final void OooOOo(String origin, String name, Bundle params, String source) {
        OooOo0(name, origin, this.OooO00o.OooO0OO().OooO00o(), params, true, true, false, source);
    }

    /** Logs an event the measurement itself makes, from the given origin. */
    final void OooOo00(String origin, String name, long timestamp, Bundle params) {
        OooOo0(name, origin, timestamp, params, false, true, false, null);
    }

    /** Hands an event to the service client. */
    final void OooOo0(String name, String origin, long timestamp, Bundle params, boolean isManual, boolean isInternal, boolean isReplay, String source) {
        zzaw event = new zzaw(name, new zzau(params == null ? new Bundle() : new Bundle(params)), origin, timestamp);
        this.OooO00o.Oooo0o0().OooOOO0(event, source);
    }

    /** Hands a user property (a Long, Double or String value; null removes it) to the service client. */
    final void Oooo0o(String origin, String name, Object value, long timestamp) {
        Long longValue = value instanceof Long ? (Long) value : value instanceof Integer ? Long.valueOf((Integer) value) : null;
        Double doubleValue = value instanceof Double ? (Double) value : null;
        String stringValue = value instanceof String ? (String) value : null;
        this.OooO00o.Oooo0o0().OooOo(new zzkw(name, timestamp, longValue, stringValue, origin, doubleValue));
    }

    /** Sets the consent the bundle gives. */
    final void Oooo000(Bundle consent, int source, long timestamp) {
        OooOOO settings = OooOOO.OooO00o(consent);
        Oooo0O0(settings);
        access$500(this, settings, source, timestamp, false, false);
    }

    /** Stores the consent. */
    final void Oooo0O0(OooOOO settings) {
        this.OooO00o.Oooo000().OooOOO0().edit().putString("consent_settings", settings.OooO0oo()).apply();
    }

    /** Resets the analytics data: the local store, the app instance id and the service's data. */
    final void OooOoO0(long timestamp, boolean fromUser) {
        this.OooO00o.OooOoo0().OooOOOO();
        this.OooO00o.Oooo000().OooO0oo.OooO0O0(null);
        appInstanceId = null;
        this.OooO00o.Oooo0o0().OooOOOO();
    }

    /** Sends the stored consent to the service. */
    static void access$500(oO0OO00 component, OooOOO settings, int source, long timestamp, boolean fromUser, boolean changed) {
        component.OooO00o.Oooo0o0().OooOo0();
    }

    /** When analytics storage is no longer granted, the cached app instance id is dropped. */
    static void Ooooo00(oO0OO00 component, OooOOO settings, OooOOO previous) {
        if (!settings.OooO(OooOOO0_2.ANALYTICS_STORAGE) && (previous == null || previous.OooO(OooOOO0_2.ANALYTICS_STORAGE))) {
            component.appInstanceId = null;
        }
    }

    /** Turns the measurement on or off; the service is told when it is on. */
    static void OooooO0(oO0OO00 component, Boolean enabled, boolean persist) {
        component.OooO00o.OooOOo(enabled);
        if (persist) {
            component.OooO00o.Oooo000().OooOOO0().edit().putString("measurement_enabled", String.valueOf(enabled)).apply();
        }
        OooooOO(component);
    }

    /** Tells the service the measurement is on, when it is. */
    static void OooooOO(oO0OO00 component) {
        if (component.OooO00o.OooOOO0()) {
            component.OooO00o.Oooo0o0().Oooo0oo();
        }
    }
}
