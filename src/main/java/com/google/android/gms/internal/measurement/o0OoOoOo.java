/*
 * Keeps one process-wide instance that forwards measurement calls to a service object loaded from
 * a dynamite module. Almost every public call wraps its arguments in an o00Oo00 task and hands it
 * to a one-thread executor. Those tasks therefore run one at a time in the order they were queued,
 * starting with the initialisation task the constructor queues. Getter-style calls queue a task
 * with an o000O receiver, wait on that receiver with a limit, and fall back to a default when it
 * yields null. The service field and the disable flag are shared with the task classes through the
 * static accessors near the end.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.measurement.api.OooO00o_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class o0OoOoOo {
    /**
     * Singleton slot; volatile so the double-checked locking in OooOo0 publishes a fully built
     * instance to other threads.
     */
    private static volatile o0OoOoOo OooO00o;
    /**
     * Log tag: the appId when OooOOO accepts origin and param at construction, otherwise "FA".
     */
    private final String OooO0O0;
    protected final com.google.android.gms.common.util.OooO_2 OooO0OO;
    /**
     * Disable flag, set in the constructor when collection is turned off and OR-ed in by OooOO0O,
     * so once true it stays true; tasks read it through the static accessor OooO0oo.
     */
    private boolean OooO0oo;
    protected final ExecutorService OooO0Oo;
    private final OooO00o_2 OooO0o0;
    /**
     * Registered listeners as Pair(listener, o0oOO stub); every access in this class synchronizes
     * on the list itself.
     */
    private final List OooO0o;
    /**
     * Value returned by OooOo0o: null when collection is disabled, "fa" when OooOOO rejects the
     * arguments, else the origin argument.
     */
    private final String OooO;
    /**
     * Counter added to the fallback event ids built in OooOOOo.
     */
    private int OooO0oO;
    /**
     * Service handle, null until set through OooOooO; volatile because OooO0O0 reads it on calling
     * threads while tasks read it on the executor thread.
     */
    private volatile o00O0000 OooOO0;

    protected o0OoOoOo(Context context, String appId, String origin, String param, Bundle bundle) {
        // Example: appId "x" with origin and param both non-null and no FirebaseAnalytics class
        // gives tag "x"; a null in any of the three gives "FA".
        if (appId == null || !OooOOO(origin, param)) {
            this.OooO0O0 = "FA";
        } else {
            this.OooO0O0 = appId;
        }
        this.OooO0OO = com.google.android.gms.common.util.DefaultClock.getInstance();
        o000OO0O.OooO00o();
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new o00OOO00(this));
        // Lets the single worker thread end after 60 idle seconds; the next queued task starts a
        // new one.
        threadPool.allowCoreThreadTimeOut(true);
        // Wrapping hides the ThreadPoolExecutor so its pool settings cannot be changed through
        // this field.
        this.OooO0Oo = Executors.unconfigurableExecutorService(threadPool);
        this.OooO0o0 = new OooO00o_2(this);
        this.OooO0o = new ArrayList();
        String googleAppId = null;
        // A lookup that throws IllegalStateException is treated the same as no google_app_id.
        try {
            googleAppId = com.google.android.gms.measurement.internal.oOO00000.OooO0O0(context, "google_app_id", com.google.android.gms.measurement.internal.o0OOO0OO.OooO00o(context));
        } catch (IllegalStateException e) {
            googleAppId = null;
        }
        // google_app_id is present but the FirebaseAnalytics class cannot be loaded. Collection is
        // disabled, and the constructor returns before it queues initialisation or registers
        // lifecycle callbacks.
        if (googleAppId != null && !OooOO0()) {
            this.OooO = null;
            this.OooO0oo = true;
            Log.w(this.OooO0O0, "Disabling data collection. Found google_app_id in strings.xml but Google Analytics for Firebase is missing. Remove this value or add Google Analytics for Firebase to resume data collection.");
            return;
        }
        if (!OooOOO(origin, param)) {
            this.OooO = "fa";
            if (origin == null || param == null) {
                // XOR is true only when exactly one of the two is null; both null logs nothing.
                if ((origin == null) ^ (param == null)) {
                    Log.w(this.OooO0O0, "Specified origin or custom app id is null. Both parameters will be ignored.");
                }
            } else {
                Log.v(this.OooO0O0, "Deferring to Google Analytics for Firebase for event data collection. https://goo.gl/J1sWQy");
            }
        } else {
            this.OooO = origin;
        }
        // Queued before anything else, so on the single FIFO worker it runs ahead of every task
        // queued by later calls.
        OooOOO0(new o00O0OO0(this, origin, param, context, bundle));
        Application application = (Application) context.getApplicationContext();
        // getApplicationContext may return null; then no lifecycle callbacks are registered and
        // only a warning is logged.
        if (application == null) {
            Log.w(this.OooO0O0, "Unable to register lifecycle notifications. Application null.");
        } else {
            application.registerActivityLifecycleCallbacks(new o0O000O(this));
        }
    }

    /**
     * Records a failure. When startupFailed is true, it sets the disable flag for good and logs
     * that nothing will be collected. Otherwise it logs the error and, when reportHealth is true,
     * also queues it through OooO00o with the exception as the value.
     */
    private final void OooOO0O(Exception exception, boolean startupFailed, boolean reportHealth) {
        this.OooO0oo |= startupFailed;
        if (startupFailed) {
            Log.w(this.OooO0O0, "Data collection startup failed. No data will be collected.", exception);
        } else {
            if (reportHealth) {
                OooO00o(5, "Error with data collection. Data lost.", exception, null, null);
            }
            Log.w(this.OooO0O0, "Error with data collection. Data lost.", exception);
        }
    }

    /**
     * Queues an o00OOOO0 task carrying all arguments; Oooo0O0 calls it with both flags true and no
     * timestamp.
     */
    private final void OooOO0o(String origin, String event, Bundle params, boolean param, boolean log, Long timestampMillis) {
        OooOOO0(new o00OOOO0(this, timestampMillis, origin, event, params, param, log));
    }

    /**
     * True only when both arguments are non-null and the FirebaseAnalytics class cannot be loaded.
     */
    private final boolean OooOOO(String origin, String appId) {
        return appId != null && origin != null && !OooOO0();
    }

    private final void OooOOO0(o00Oo00 task) {
        this.OooO0Oo.execute(task);
    }

    /**
     * Only the first call builds the instance, and its arguments fix the tag, the origin value and
     * the startup task; later calls get the same instance whatever they pass.
     */
    public static o0OoOoOo OooOo0(Context context, String appId, String origin, String param, Bundle bundle) {
        Preconditions.checkNotNull(context);
        if (OooO00o == null) {
            synchronized (o0OoOoOo.class) {
                if (OooO00o == null) {
                    OooO00o = new o0OoOoOo(context, appId, origin, param, bundle);
                }
            }
        }
        return OooO00o;
    }

    /**
     * Queues an oo0O task carrying name and value, with the level fixed at 5 and the first flag
     * false.
     */
    public final void OooO00o(int level, String name, Object value, Object error, Object errorMsg) {
        OooOOO0(new oo0O(this, false, 5, name, value, null, null));
    }

    /**
     * Adds the listener once; a duplicate by equals is rejected with a warning. If the service is
     * already set, the stub is registered directly. If the service is null or that call throws one
     * of the listed exceptions, registration is retried on the executor thread by an o0o0Oo task.
     */
    public final void OooO0O0(com.google.android.gms.measurement.internal.EventForwarder listener) {
        Preconditions.checkNotNull(listener);
        o0oOO stub;
        synchronized (this.OooO0o) {
            for (int i = 0; i < this.OooO0o.size(); i++) {
                if (listener.equals(((Pair) this.OooO0o.get(i)).first)) {
                    Log.w(this.OooO0O0, "OnEventListener already registered.");
                    return;
                }
            }
            stub = new o0oOO(listener);
            this.OooO0o.add(new Pair(listener, stub));
        }
        if (this.OooOO0 != null) {
            try {
                this.OooOO0.registerOnMeasurementEventListener(stub);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(this.OooO0O0, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        OooOOO0(new o0o0Oo(this, stub));
    }

    public final void OooO0OO(Bundle conditionalUserProperty) {
        OooOOO0(new oo00o(this, conditionalUserProperty));
    }

    public final void OooO0Oo(Bundle consentSettings) {
        OooOOO0(new o00O0O0O(this, consentSettings));
    }

    public final void OooO0o(boolean enabled) {
        OooOOO0(new o00OOO0O(this, enabled));
    }

    public final void OooO0o0(Activity activity, String screenName, String screenClassOverride) {
        OooOOO0(new o00O0O0(this, activity, screenName, screenClassOverride));
    }

    public final void OooO0oO(String origin, String event, Object userId, boolean thisIsAdd) {
        OooOOO0(new o00OOOOo(this, origin, event, userId, thisIsAdd));
    }

    /**
     * Checks whether the FirebaseAnalytics class is visible to this class's loader;
     * initialize=false keeps its static initialisers from running.
     */
    protected final boolean OooOO0() {
        boolean z = true;
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics", false, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            z = false;
        }
        return z;
    }

    /**
     * Queues the request and waits on the receiver with a limit of 10000; a null result yields 25.
     */
    public final int OooOOOO(String packageName) {
        o000O receiver = new o000O();
        OooOOO0(new o00OOO0(this, packageName, receiver));
        Integer integer = (Integer) o000O.o00oOOOo(receiver.o00000oO(10000), Integer.class);
        return integer == null ? 25 : integer;
    }

    /**
     * The fallback seed mixes System.nanoTime with the clock reading. The per-instance counter is
     * incremented on every fallback and then added to the random value.
     */
    public final long OooOOOo() {
        o000O receiver = new o000O();
        OooOOO0(new o00OO000(this, receiver));
        Long eventId = receiver.o0000O0(500);
        // Falls back to a locally generated id when the service gives no answer in time.
        return eventId == null ? new Random(System.nanoTime() ^ this.OooO0OO.OooO00o()).nextLong() + ((long) (++this.OooO0oO)) : eventId;
    }

    /**
     * With waitForResult false, the task is still queued but null is returned at once; otherwise
     * the caller waits up to the 5000 limit for the reply bundle.
     */
    public final Bundle OooOOo0(Bundle bundle, boolean waitForResult) {
        o000O receiver = new o000O();
        OooOOO0(new o00OO(this, bundle, receiver));
        return !waitForResult ? null : receiver.o00000oO(5000);
    }

    /**
     * Uses the shortest wait of the string getters, 50 against 500 for the others.
     */
    public final String OooOo() {
        o000O receiver = new o000O();
        OooOOO0(new o00O(this, receiver));
        return receiver.o00Oo0o(50);
    }

    // Loads the measurement service from its dynamite module.
    protected final o00O0000 OooOo00(Context context, boolean flag) {
        // Loads the module with PREFER_HIGHEST_OR_LOCAL_VERSION and wraps the instantiated binder.
        // A LoadingException is recorded as a startup failure, which sets the disable flag, and
        // null is returned.
        try {
            return o00.asInterface(DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, "com.google.android.gms.measurement.dynamite").instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
        } catch (DynamiteModule.LoadingException e) {
            OooOO0O(e, true, false);
            return null;
        }
    }

    public final String OooOoO() {
        o000O receiver = new o000O();
        OooOOO0(new o00OO00O(this, receiver));
        return receiver.o00Oo0o(500);
    }

    public final String OooOoO0() {
        o000O receiver = new o000O();
        OooOOO0(new o00OO0O0(this, receiver));
        return receiver.o00Oo0o(500);
    }

    public final String OooOoOO() {
        o000O receiver = new o000O();
        OooOOO0(new oo0oOO0(this, receiver));
        return receiver.o00Oo0o(500);
    }

    /**
     * Copies bundle values into a HashMap only when they are Double, Long or String. Example:
     * {a=1L, b=true, c="x"} gives {a=1, c=x}. A null or empty bundle gives an immutable empty map.
     */
    public final Map OooOoo(String origin, String event, boolean thisIsAdd) {
        o000O receiver = new o000O();
        OooOOO0(new o00OO0OO(this, origin, event, thisIsAdd, receiver));
        Bundle properties = receiver.o00000oO(5000);
        if (properties == null || properties.size() == 0) {
            return Collections.emptyMap();
        }
        Map hashMap = new HashMap(properties.size());
        for (String key : properties.keySet()) {
            Object value = properties.get(key);
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    public final List OooOoo0(String origin, String event) {
        o000O receiver = new o000O();
        OooOOO0(new o00O0O00(this, origin, event, receiver));
        // A null result becomes an immutable empty list.
        List list = (List) o000O.o00oOOOo(receiver.o00000oO(5000), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    public final void Oooo0(String adUnitId) {
        OooOOO0(new o00O0OO(this, adUnitId));
    }

    public final void Oooo00O(String adUnitId) {
        OooOOO0(new oo0o0O0(this, adUnitId));
    }

    public final void Oooo00o(String origin, String event, Bundle params) {
        OooOOO0(new o00O0(this, origin, event, params));
    }

    public final void Oooo0O0(String origin, String event, Bundle params) {
        OooOO0o(origin, event, params, true, true, null);
    }

    // Accessors
    static boolean OooO(o0OoOoOo instance, String origin, String param) {
        return instance.OooOOO(origin, param);
    }

    static boolean OooO0oo(o0OoOoOo instance) {
        return instance.OooO0oo;
    }

    /**
     * Used by task classes such as o0o0Oo and o0oOOo to read the service field from the executor
     * thread.
     */
    static o00O0000 OooOOoo(o0OoOoOo instance) {
        return instance.OooOO0;
    }

    static String OooOo0O(o0OoOoOo instance) {
        return instance.OooO0O0;
    }

    static void OooOooO(o0OoOoOo instance, o00O0000 service) {
        instance.OooOO0 = service;
    }

    static void OooOooo(o0OoOoOo instance, Exception exception, boolean startupFailed, boolean reportHealth) {
        instance.OooOO0O(exception, startupFailed, reportHealth);
    }

    static void Oooo000(o0OoOoOo instance, o00Oo00 task) {
        instance.OooOOO0(task);
    }

    public final OooO00o_2 OooOOo() {
        return this.OooO0o0;
    }

    public final String OooOo0o() {
        return this.OooO;
    }
}
