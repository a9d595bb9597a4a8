/*
 * Wraps one o0OoOoOo instance and exposes measurement operations (logging events, setting user
 * properties and ids, reading conditional user properties, screen and session data) by forwarding.
 * Each instance method makes a single call on that delegate and returns its result unchanged.
 * Instances come from the static factory or from the constructor, which takes the delegate
 * directly.
 */
package com.google.android.gms.measurement.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.o0OoOoOo;
import com.google.android.gms.measurement.internal.EventForwarder;

import java.util.List;
import java.util.Map;

/**
 * Measurement facade that forwards every call to its delegate.
 */
public class OooO00o_2 {
    /**
     * The delegate every method forwards to; assigned once in the constructor and never replaced.
     */
    private final o0OoOoOo OooO00o;

    /**
     * Get an instance of the measurement class.
     */
    public static OooO00o_2 OooOO0O(
            Context context, String origin, String appId, String gmpAppId, Bundle bundle) {
        // Creates or fetches the underlying o0OoOoOo from the context and ids, then returns the
        // facade it exposes through OooOOo(), not a new wrapper built here.
        return o0OoOoOo.OooOo0(context, origin, appId, gmpAppId, bundle).OooOOo();
    }

    public void OooO00o(String sessionId) {
        OooO00o.Oooo00O(sessionId);
    }

    public long OooO0Oo() {
        return OooO00o.OooOOOo();
    }

    public String OooO() {
        return OooO00o.OooOoO();
    }

    public String OooO0o() {
        return OooO00o.OooOo();
    }

    public String OooO0oo() {
        return OooO00o.OooOoO0();
    }

    public String OooOO0() {
        return OooO00o.OooOoOO();
    }

    public int OooOO0o(String package_name) {
        return OooO00o.OooOOOO(package_name);
    }

    public String OooO0o0() {
        return OooO00o.OooOo0o();
    }

    public List<Bundle> OooO0oO(String package_name, String event_name) {
        return OooO00o.OooOoo0(package_name, event_name);
    }

    public Map<String, Object> OooOOO0(
            String package_name, String property_name, boolean includeInternal) {
        return OooO00o.OooOoo(package_name, property_name, includeInternal);
    }

    public void OooO0O0(String origin, String name, Bundle params) {
        OooO00o.Oooo00o(origin, name, params);
    }

    public void OooOOOO(Bundle conditionalUserPropertyBundle) {
        // Shares its delegate method with OooOOOo but passes false and discards the returned
        // Bundle.
        OooO00o.OooOOo0(conditionalUserPropertyBundle, false);
    }

    public void OooO0OO(String userId) {
        OooO00o.Oooo0(userId);
    }

    public final void OooOo0O(boolean enabled) {
        OooO00o.OooO0o(enabled);
    }

    public Bundle OooOOOo(Bundle bundle) {
        // Same delegate call as OooOOOO with the flag set to true; the resulting Bundle is
        // returned.
        return OooO00o.OooOOo0(bundle, true);
    }

    public void OooOOO(String origin, String name, Bundle value) {
        OooO00o.Oooo0O0(origin, name, value);
    }

    public void OooOOo(Bundle bundle) {
        OooO00o.OooO0OO(bundle);
    }

    public void OooOOoo(Bundle parameters) {
        OooO00o.OooO0Oo(parameters);
    }

    public void OooOOo0(OooO00o_3 eventListener) {
        OooO00o.OooO0O0(eventListener);
    }

    public void OooOo0(String origin, String name, Object value) {
        // The fourth delegate argument is always true from this entry point.
        OooO00o.OooO0oO(origin, name, value, true);
    }

    public void OooOo00(Activity activity, String screenName, String screenClass) {
        OooO00o.OooO0o0(activity, screenName, screenClass);
    }

    public OooO00o_2(o0OoOoOo appMeasurement) {
        this.OooO00o = appMeasurement;
    }

    /**
     * Adds no members to EventForwarder; listeners of this type are handed to the delegate's
     * OooO0O0 by OooOOo0.
     */
    public interface OooO00o_3 extends EventForwarder {
    }
}
