// Stand-in for the Play services GoogleApiManager (play-services-base), not served here: keeps one
// connection manager per API and runs every API call on its handler thread.
package com.google.android.gms.common.api.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.o00O000o;
import com.google.android.gms.common.internal.o00O0O;
import com.google.android.gms.common.internal.o0OoOo0;
import com.google.android.gms.common.internal.zal;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import ipc.base.CallbackHandler;

public final class OooO_2 implements Handler.Callback {
    public static final Status OooOOOO = new Status(4, "Sign-out occurred while this API call was in progress.");
    private static final Status SIGN_IN_REQUIRED = new Status(4, "The user must be signed in to make this API call.");
    private static final Object LOCK = new Object();
    private static OooO_2 instance;

    private final Context context;
    private final com.google.android.gms.common.OooO0OO_2 availability;
    private final zal availabilityCache;
    private final Handler handler;
    private final AtomicInteger nextClientId = new AtomicInteger(1);
    private final AtomicInteger signOutCount = new AtomicInteger(0);
    private final Map<ApiKey<?>, o0O0O00<?>> connectionManagers = new ConcurrentHashMap<>(5, 0.75f, 1);
    private final Set<ApiKey<?>> lifecycleKeys = new ArraySet<>();
    private final Set<ApiKey<?>> releasedKeys = new ArraySet<>();
    private ConnectionlessLifecycleHelper lifecycleHelper;
    private long idleTimeoutMillis = 10000L;
    private volatile boolean telemetryDisabled;
    private TelemetryData pendingTelemetry;
    private o00O0O telemetryClient;

    private OooO_2(Context context) {
        this.context = context;
        this.availability = com.google.android.gms.common.OooO0OO_2.OooOOO0();
        this.availabilityCache = new zal(availability);
        this.handler = new CallbackHandler(o00O000o.getOrStartHandlerThread().getLooper(), this);
        handler.sendMessage(handler.obtainMessage(6));
    }

    public static OooO_2 getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new OooO_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            return instance;
        }
    }

    public final int nextClientId() {
        return nextClientId.getAndIncrement();
    }

    public final void registerApi(com.google.android.gms.common.api.OooO_2<?> googleApi) {
        handler.sendMessage(handler.obtainMessage(7, googleApi));
    }

    public final <TResult> void execute(com.google.android.gms.common.api.OooO_2<?> googleApi, int methodType, Oooo0 call, TaskCompletionSource<TResult> source) {
        o0000Ooo<TResult> listener = o0000Ooo.OooO0O0(this, call.getMethodKey(), googleApi.OooO0o());
        if (listener != null) {
            source.getTask().addOnCompleteListener(handler::post, listener);
        }
        zag<TResult> runner = new zag<>(methodType, call, source);
        handler.sendMessage(handler.obtainMessage(4, new o0000O0(runner, signOutCount.get(), googleApi)));
    }

    private o0O0O00<?> connectionManagerFor(com.google.android.gms.common.api.OooO_2<?> googleApi) {
        ApiKey<?> key = googleApi.OooO0o();
        o0O0O00<?> manager = connectionManagers.get(key);
        if (manager == null) {
            manager = new o0O0O00(this, googleApi);
            connectionManagers.put(key, manager);
        }
        if (manager.Oooo0o()) {
            releasedKeys.add(key);
        }
        manager.OooOoo0();
        return manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                idleTimeoutMillis = ((Boolean) msg.obj) ? 10000L : 300000L;
                handler.removeMessages(12);
                for (ApiKey<?> key : connectionManagers.keySet()) {
                    handler.sendMessageDelayed(handler.obtainMessage(12, key), idleTimeoutMillis);
                }
                return true;
            case 3:
                for (o0O0O00<?> manager : connectionManagers.values()) {
                    manager.OooOoOO();
                    manager.OooOoo0();
                }
                return true;
            case 4:
            case 8:
            case 13: {
                o0000O0 request = (o0000O0) msg.obj;
                o0O0O00<?> manager = connectionManagers.get(request.OooO0OO.OooO0o());
                if (manager == null) {
                    manager = connectionManagerFor(request.OooO0OO);
                }
                if (!manager.Oooo0o() || signOutCount.get() == request.OooO0O0) {
                    manager.OooOoo(request.OooO00o);
                } else {
                    request.OooO00o.OooO00o(OooOOOO);
                    manager.Oooo0();
                }
                return true;
            }
            case 5: {
                int clientId = msg.arg1;
                ConnectionResult result = (ConnectionResult) msg.obj;
                for (o0O0O00<?> manager : connectionManagers.values()) {
                    if (manager.OooOOOO() == clientId) {
                        if (result.getErrorCode() == 13) {
                            // The message carries the bare code 13; the library puts the
                            // availability error string for the code in that place.
                            o0O0O00.OooOo0O(manager, new Status(17, "Error resolution was canceled by the user, original error message: "
                                    + result.getErrorCode() + ": " + result.getErrorMessage()));
                        } else {
                            o0O0O00.OooOo0O(manager, OooOo0(o0O0O00.OooOo00(manager), result));
                        }
                        break;
                    }
                }
                // When no manager has the client id, the result is dropped without a trace; the
                // library also logs a warning.
                return true;
            }
            case 6:
                if (context instanceof Application) {
                    OooO0OO_2.initialize((Application) context);
                    OooO0OO_2.getInstance().addListener(new o0ooOOo(this));
                    // Only the tracked flag is read, and it stays false until a trim-memory
                    // callback, so at start the idle timeout becomes 300000 ms; the library first
                    // asks the detector to read the process's current memory state.
                    if (!OooO0OO_2.getInstance().isInBackground()) {
                        idleTimeoutMillis = 300000L;
                    }
                }
                return true;
            case 7:
                connectionManagerFor((com.google.android.gms.common.api.OooO_2<?>) msg.obj);
                return true;
            case 9:
                if (connectionManagers.containsKey(msg.obj)) {
                    connectionManagers.get(msg.obj).Oooo00o();
                }
                return true;
            case 10:
                for (ApiKey<?> key : releasedKeys) {
                    o0O0O00<?> manager = connectionManagers.remove(key);
                    if (manager != null) {
                        manager.Oooo0();
                    }
                }
                releasedKeys.clear();
                return true;
            case 11:
                if (connectionManagers.containsKey(msg.obj)) {
                    connectionManagers.get(msg.obj).Oooo0O0();
                }
                return true;
            case 12:
                if (connectionManagers.containsKey(msg.obj)) {
                    connectionManagers.get(msg.obj).OooO00o();
                }
                return true;
            case 15: {
                o000000 request = (o000000) msg.obj;
                o0O0O00<?> manager = connectionManagers.get(o000000.OooO0O0(request));
                if (manager != null) {
                    o0O0O00.OooOoO0(manager, request);
                }
                return true;
            }
            case 16: {
                o000000 request = (o000000) msg.obj;
                o0O0O00<?> manager = connectionManagers.get(o000000.OooO0O0(request));
                if (manager != null) {
                    o0O0O00.OooOoO(manager, request);
                }
                return true;
            }
            case 17:
                flushTelemetry();
                return true;
            case 18: {
                Object[] entry = (Object[]) msg.obj;
                MethodInvocation invocation = (MethodInvocation) entry[0];
                int version = (Integer) entry[1];
                long batchPeriod = (Long) entry[2];
                int maxInBatch = (Integer) entry[3];
                if (pendingTelemetry != null && (pendingTelemetry.getTelemetryConfigVersion() != version
                        || (pendingTelemetry.getMethodInvocations() != null && pendingTelemetry.getMethodInvocations().size() >= maxInBatch))) {
                    handler.removeMessages(17);
                    flushTelemetry();
                }
                // A batch period of 0 still queues the invocation and sends a zero-delay flush
                // message; the library logs such an invocation at once in its own TelemetryData.
                if (pendingTelemetry == null) {
                    pendingTelemetry = new TelemetryData(version, new java.util.ArrayList<>());
                    handler.sendMessageDelayed(handler.obtainMessage(17), batchPeriod);
                }
                pendingTelemetry.addMethodInvocation(invocation);
                return true;
            }
            case 19:
                telemetryDisabled = false;
                return true;
            default:
                return false;
        }
    }

    private void flushTelemetry() {
        TelemetryData data = pendingTelemetry;
        pendingTelemetry = null;
        if (data == null || data.getMethodInvocations() == null || data.getMethodInvocations().isEmpty()) {
            return;
        }
        if (telemetryClient == null) {
            telemetryClient = o0OoOo0.OooO00o(context);
        }
        telemetryClient.OooO0O0(data);
    }

    /** Whether method invocations are logged. */
    public final boolean OooO0o() {
        if (telemetryDisabled) {
            return false;
        }
        RootTelemetryConfiguration config = com.google.android.gms.common.internal.Oooo0.OooO0O0().OooO00o();
        if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
            return false;
        }
        int available = availabilityCache.OooO00o(context, 203400000);
        return available == -1 || available == 0;
    }

    public final void OooOooo(MethodInvocation invocation, int version, long batchPeriodMillis, int maxInBatch) {
        handler.sendMessage(handler.obtainMessage(18, new Object[]{invocation, version, batchPeriodMillis, maxInBatch}));
    }

    public final o0O0O00<?> OooOo0o(ApiKey<?> key) {
        return connectionManagers.get(key);
    }

    /** Shows the user a way to resolve the error; returns whether one was offered. */
    public final boolean OooO0oO(ConnectionResult result, int clientId) {
        return availability.OooOoO(context, result, clientId);
    }

    public final void Oooo000(ConnectionResult result, int clientId) {
        if (!OooO0oO(result, clientId)) {
            handler.sendMessage(handler.obtainMessage(5, clientId, 0, result));
        }
    }

    public final void OooO00o() {
        handler.sendMessage(handler.obtainMessage(3));
    }

    public final void OooO0OO(ConnectionlessLifecycleHelper helper) {
        synchronized (LOCK) {
            if (lifecycleHelper != helper) {
                lifecycleHelper = helper;
                lifecycleKeys.clear();
            }
            lifecycleKeys.addAll(helper.getApiKeys());
        }
    }

    public final void OooO0Oo(ConnectionlessLifecycleHelper helper) {
        synchronized (LOCK) {
            if (lifecycleHelper == helper) {
                lifecycleHelper = null;
                lifecycleKeys.clear();
            }
        }
    }

    static Handler OooOOo(OooO_2 manager) {
        return manager.handler;
    }

    static Context OooOOo0(OooO_2 manager) {
        return manager.context;
    }

    static long OooOOO(OooO_2 manager) {
        return 5000L;
    }

    static long OooOOOO(OooO_2 manager) {
        return 120000L;
    }

    static long OooOOOo(OooO_2 manager) {
        return manager.idleTimeoutMillis;
    }

    static boolean OooO0o0(OooO_2 manager) {
        return true;
    }

    static com.google.android.gms.common.OooO0OO_2 OooOOoo(OooO_2 manager) {
        return manager.availability;
    }

    static zal OooOoO0(OooO_2 manager) {
        return manager.availabilityCache;
    }

    static ConnectionlessLifecycleHelper OooOo0O(OooO_2 manager) {
        return manager.lifecycleHelper;
    }

    static Set<ApiKey<?>> OooOoo0(OooO_2 manager) {
        return manager.lifecycleKeys;
    }

    static void OooOoo(OooO_2 manager, boolean disabled) {
        manager.telemetryDisabled = disabled;
    }

    static Object OooOoO() {
        return LOCK;
    }

    static Status OooOo00() {
        return SIGN_IN_REQUIRED;
    }

    static Status OooOo0(ApiKey<?> key, ConnectionResult result) {
        return new Status(result, "API: " + key.getApiName() + " is not available on this device. Connection failed with: " + result);
    }
}
