// Stand-in for the Play services BaseGmsClient (play-services-basement), not served here: binds the
// host's service, asks its broker for the API's service binder and keeps the connection state.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.appset.ParcelHelper;
import ipc.base.BaseProxy;
import ipc.base.CallbackHandler;

public abstract class OooO0o_2<T extends IInterface> implements com.google.android.gms.common.api.OooO00o_2.OooOO0_2 {
    public static final String HOST_PACKAGE = "com.google.android.gms";

    /** Connected or suspended. */
    public interface OooO00o_2 {
        void o0000O0(Bundle connectionHint);

        void o000000O(int cause);
    }

    /** Told of a failed connection. */
    public interface OooO0O0_2 {
        void o00000oO(ConnectionResult result);
    }

    /** Told whether the service could be bound. */
    public interface OooO0OO_2 {
        void OooO00o(ConnectionResult result);
    }

    /** Told when the user signed out. */
    public interface OooO_2 {
        void OooO00o();
    }

    private final Context context;
    private final Handler handler;
    private final o00O000o supervisor;
    private final Object lock = new Object();
    private final Object brokerLock = new Object();
    private final ArrayList<o000O00<?>> callbackProxies = new ArrayList<>();
    private final int serviceId;
    private final String realClientName;
    final OooO00o_2 connectionCallbacks;
    final OooO0O0_2 failedListener;
    final AtomicInteger disconnectCount = new AtomicInteger(0);
    public OooO0OO_2 OooOOo;
    private int state = 1;
    private T service;
    private IBinder serviceBroker;
    private ServiceConnection serviceConnection;
    private o00O0000 connectionKey;
    private zzj connectionInfo;
    private ConnectionResult lastConnectionResult;
    private volatile String lastDisconnectMessage;

    protected OooO0o_2(Context context, Looper looper, o00O000o supervisor, int serviceId,
            OooO00o_2 connectionCallbacks, OooO0O0_2 failedListener, String realClientName) {
        this.context = Preconditions.checkNotNull(context, "Context must not be null");
        this.supervisor = Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.handler = new CallbackHandler(Preconditions.checkNotNull(looper, "Looper must not be null"), this::handleMessage);
        this.serviceId = serviceId;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
        this.realClientName = realClientName;
    }

    protected abstract T OooOOoo(IBinder binder);

    protected abstract String OooOooo();

    protected abstract String Oooo000();

    public Feature[] OooOo0O() {
        return new Feature[0];
    }

    public int OooOO0o() {
        return com.google.android.gms.common.OooO0o_2.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    protected boolean Oooo0() {
        return false;
    }

    public boolean OoooO0O() {
        return false;
    }

    protected Bundle OooOoOO() {
        return new Bundle();
    }

    public boolean OooOo00() {
        return false;
    }

    public final Context getContext() {
        return context;
    }

    public final int OooOoO() {
        return serviceId;
    }

    public final T OooOooO() throws DeadObjectException {
        synchronized (lock) {
            if (state == 5) {
                throw new DeadObjectException();
            }
            if (!OooO()) {
                throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
            }
            return Preconditions.checkNotNull(service, "Client is connected but service is null");
        }
    }

    @Override
    public boolean OooOOOO() {
        return false;
    }

    @Override
    public final boolean OooO() {
        synchronized (lock) {
            return state == 4;
        }
    }

    @Override
    public final boolean OooO0o0() {
        synchronized (lock) {
            return state == 2 || state == 3;
        }
    }

    @Override
    public final Feature[] OooOOO0() {
        zzj info = connectionInfo;
        return info == null ? null : info.OooOOOo;
    }

    @Override
    public final String OooO0o() {
        // The public client returns the package of the service it actually bound; this stub
        // returns the fixed host package whenever it is connected.
        if (!OooO() || connectionKey == null) {
            throw new RuntimeException("Failed to connect when checking package");
        }
        return HOST_PACKAGE;
    }

    @Override
    public final String OooOOO() {
        return lastDisconnectMessage;
    }

    @Override
    public final IBinder OooOO0O() {
        synchronized (brokerLock) {
            return serviceBroker;
        }
    }

    public final boolean Oooo0O0() {
        return connectionInfo != null;
    }

    public final ConnectionTelemetryConfiguration Oooo00o() {
        zzj info = connectionInfo;
        return info == null ? null : info.OooOOo;
    }

    @Override
    public void OooO0oO(OooO0OO_2 callbacks) {
        this.OooOOo = Preconditions.checkNotNull(callbacks, "Connection progress callbacks cannot be null.");
        replaceState(2, null);
    }

    @Override
    public void OooO0Oo(String reason) {
        lastDisconnectMessage = reason;
        disconnectCount.incrementAndGet();
        synchronized (callbackProxies) {
            for (o000O00<?> proxy : callbackProxies) {
                proxy.OooO0o0();
            }
            callbackProxies.clear();
        }
        synchronized (brokerLock) {
            serviceBroker = null;
        }
        replaceState(1, null);
    }

    @Override
    public void OooO0oo(OooO_2 callbacks) {
        callbacks.OooO00o();
    }

    protected void Oooo0o0(ConnectionResult result) {
        lastConnectionResult = result;
    }

    /** Asks the host's broker for this API's service; the answer comes back through o000O00O. */
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // The public client also puts the account accessor's binder, and the account where sign-in
        // is needed, into the request; this stub ignores the accessor argument and sends only the
        // id, package, extras, scopes and features.
        GetServiceRequest request = new GetServiceRequest(serviceId, context.getPackageName(), OooOoOO(),
                scopes.toArray(new Scope[0]), OooOo0O());
        try {
            IBinder broker;
            synchronized (brokerLock) {
                broker = serviceBroker;
            }
            if (broker == null) {
                throw new DeadObjectException();
            }
            new BrokerProxy(broker).getService(new o000O00O(this, disconnectCount.get()), request);
        } catch (DeadObjectException e) {
            handler.sendMessage(handler.obtainMessage(6, disconnectCount.get(), 3));
        } catch (RemoteException | RuntimeException e) {
            Oooo0oO(8, null, null, disconnectCount.get());
        }
    }

    public final void Oooo0oO(int statusCode, IBinder binder, Bundle bundle, int connectionId) {
        handler.sendMessage(handler.obtainMessage(1, connectionId, -1, new zzf(this, statusCode, binder, bundle)));
    }

    final void removeCallbackProxy(o000O00<?> proxy) {
        synchronized (callbackProxies) {
            callbackProxies.remove(proxy);
        }
    }

    static void Ooooo00(OooO0o_2<?> client, int state, IInterface service) {
        client.replaceState(state, service);
    }

    static void Ooooo0o(OooO0o_2<?> client, zzj info) {
        client.connectionInfo = info;
        if (client.OoooO0O()) {
            ConnectionTelemetryConfiguration config = info.OooOOo;
            Oooo0.OooO0O0().OooO0OO(config == null ? null : config.getRootTelemetryConfiguration());
        }
    }

    static boolean Oooooo(OooO0o_2<?> client) {
        return false;
    }

    static void OooooO0(OooO0o_2<?> client, int statusCode) {
        client.handler.sendMessage(client.handler.obtainMessage(3, client.disconnectCount.get(), statusCode));
    }

    final boolean replaceStateIf(int expected, int next, IInterface newService) {
        synchronized (lock) {
            if (state != expected) {
                return false;
            }
            replaceState(next, newService);
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private void replaceState(int next, IInterface newService) {
        Preconditions.checkState((next == 4) == (newService != null), "service must be set exactly when connected");
        synchronized (lock) {
            state = next;
            service = (T) newService;
            if (next == 1) {
                if (serviceConnection != null) {
                    supervisor.unbindService(connectionKey, serviceConnection, realClientName);
                    serviceConnection = null;
                }
            } else if (next == 2 || next == 3) {
                if (serviceConnection != null && connectionKey != null) {
                    supervisor.unbindService(connectionKey, serviceConnection, realClientName);
                    disconnectCount.incrementAndGet();
                }
                int connectionId = disconnectCount.get();
                serviceConnection = new GmsServiceConnection(connectionId);
                connectionKey = new o00O0000(Oooo000(), HOST_PACKAGE, 4225);
                if (!supervisor.bindService(connectionKey, serviceConnection, realClientName, null)) {
                    handler.sendMessage(handler.obtainMessage(7, connectionId, -1, new o000OO0O(this, 16, null)));
                }
            }
        }
    }

    private boolean handleMessage(Message msg) {
        if (disconnectCount.get() != msg.arg1) {
            if (msg.what == 1 || msg.what == 7 || msg.what == 2) {
                o000O00<?> proxy = (o000O00<?>) msg.obj;
                proxy.OooO0O0();
                proxy.OooO0Oo();
            }
            return true;
        }
        switch (msg.what) {
            case 1:
            case 7:
                ((o000O00<?>) msg.obj).OooO0OO();
                return true;
            case 3: {
                ConnectionResult result = new ConnectionResult(msg.arg2, null);
                OooOOo.OooO00o(result);
                Oooo0o0(result);
                return true;
            }
            case 4:
                replaceState(5, null);
                if (connectionCallbacks != null) {
                    connectionCallbacks.o000000O(msg.arg2);
                }
                replaceState(1, null);
                return true;
            case 6:
                replaceState(5, null);
                if (connectionCallbacks != null) {
                    connectionCallbacks.o000000O(msg.arg2);
                }
                replaceStateIf(5, 1, null);
                return true;
            default:
                return false;
        }
    }

    /** The binding to the host's service; its binder is the host's service broker. */
    private final class GmsServiceConnection implements ServiceConnection {
        private final int connectionId;

        GmsServiceConnection(int connectionId) {
            this.connectionId = connectionId;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder == null) {
                handler.sendMessage(handler.obtainMessage(6, connectionId, 16));
                return;
            }
            synchronized (brokerLock) {
                serviceBroker = binder;
            }
            handler.sendMessage(handler.obtainMessage(7, connectionId, -1, new o000OO0O(OooO0o_2.this, 0, null)));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (brokerLock) {
                serviceBroker = null;
            }
            handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
        }
    }

    /** Client side of the host's IGmsServiceBroker. */
    private static final class BrokerProxy extends BaseProxy {
        BrokerProxy(IBinder binder) {
            super(binder, "com.google.android.gms.common.internal.IGmsServiceBroker");
        }

        void getService(OooOOOO callbacks, GetServiceRequest request) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeStrongBinder(callbacks.asBinder());
            ParcelHelper.writeParcelable(data, request);
            transactAndRead(46, data).recycle();
        }
    }
}
