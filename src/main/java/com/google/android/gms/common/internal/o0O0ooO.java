/*
 * Tracks one bound service shared by several caller connections. It binds through the owning
 * o00O000o, records the resulting binder and component, and fans connect and disconnect callbacks
 * out to every registered value. The state field goes to 3 when binding starts; it returns to 2 if
 * bindService fails, on unbind and on disconnect, and it becomes 1 on connect. After a successful
 * bind, a delayed message 1 keyed by OooO0o0 is posted, and it is removed on connect, disconnect
 * or unbind. Both callbacks run while holding the lock object returned by o00O000o.OooOO0O.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

final class o0O0ooO implements ServiceConnection, o00O00 {
    private boolean OooO0OO;
    private IBinder OooO0Oo;
    private ComponentName OooO0o;
    final o00O000o OooO0oO;
    private final o00O0000 OooO0o0;
    /**
     * Keys are the callers' connections and values are what OooO0Oo stores with them; lookups and
     * removal use the keys, but callbacks are delivered to the values.
     */
    private final Map OooO00o;
    // 1 = connected, 2 = disconnected, 3 = binding in progress
    private int OooO0O0;

    public o0O0ooO(o00O000o manager, o00O0000 key) {
        this.OooO0oO = manager;
        this.OooO0o0 = key;
        this.OooO00o = new HashMap();
        // Starts disconnected; OooO0o0 must be called to begin binding.
        this.OooO0O0 = 2;
    }

    public final boolean OooO() {
        return OooO00o.isEmpty();
    }

    /**
     * Adding a key that is already present replaces its value, so that key stays registered once.
     */
    public final void OooO0Oo(ServiceConnection connection, ServiceConnection otherConnection, String tag) {
        OooO00o.put(connection, otherConnection);
    }

    public final void OooO0o(ServiceConnection connection, String tag) {
        OooO00o.remove(connection);
    }

    public final void OooO0o0(String action, Executor executor) {
        // Marked as binding before bindService; the failure branch resets it to 2, while success
        // leaves it at 3 until onServiceConnected sets 1.
        OooO0O0 = 3;
        // The current VM policy is saved here and restored in the finally block even if
        // bindService throws; on Android S and later it is relaxed during the bind to permit
        // unsafe intent launches.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastS()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            OooO0OO = o00O000o.OooOO0(OooO0oO).bindService(o00O000o.OooO0oo(OooO0oO), action, 
                    OooO0o0.OooO0OO(o00O000o.OooO0oo(OooO0oO)), this, OooO0o0.OooO00o(), executor);
            // On success, a delayed message 1 keyed by OooO0o0 is scheduled using the manager's
            // delay; onServiceConnected, onServiceDisconnected and OooO0oO remove it, so it stays
            // pending only while none of those has run.
            if (OooO0OO) {
                Message message = o00O000o.OooO(OooO0oO).obtainMessage(1, OooO0o0);
                o00O000o.OooO(OooO0oO).sendMessageDelayed(message, o00O000o.OooO0oO(OooO0oO));
            } else {
                // On failure the state returns to disconnected and unbindService is still called;
                // its IllegalArgumentException, which Android throws for a connection it does not
                // hold, is ignored.
                OooO0O0 = 2;
                try {
                    o00O000o.OooOO0(OooO0oO).unbindService(o00O000o.OooO0oo(OooO0oO), this);
                } catch (IllegalArgumentException ignored) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void OooO0oO(String tag) {
        // The pending message is cancelled before unbinding, so it cannot fire for a connection
        // already released.
        o00O000o.OooO(OooO0oO).removeMessages(1, OooO0o0);
        o00O000o.OooOO0(OooO0oO).unbindService(o00O000o.OooO0oo(OooO0oO), this);
        OooO0OO = false;
        OooO0O0 = 2;
    }

    public final boolean OooO0oo(ServiceConnection connection) {
        return OooO00o.containsKey(connection);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (o00O000o.OooOO0O(OooO0oO)) {
            o00O000o.OooO(OooO0oO).removeMessages(1, OooO0o0);
            OooO0Oo = binder;
            OooO0o = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) OooO00o.values()) {
                connection.onServiceConnected(name, binder);
            }
            // The state becomes connected only after all registered values have received the
            // callback.
            OooO0O0 = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (o00O000o.OooOO0O(OooO0oO)) {
            o00O000o.OooO(OooO0oO).removeMessages(1, OooO0o0);
            // The binder is cleared but the component name is updated, so OooO0O0 still reports a
            // component after disconnection.
            OooO0Oo = null;
            OooO0o = name;
            for (ServiceConnection connection : (Collection<ServiceConnection>) OooO00o.values()) {
                connection.onServiceDisconnected(name);
            }
            OooO0O0 = 2;
        }
    }

    public final int OooO00o() {
        return OooO0O0;
    }

    public final ComponentName OooO0O0() {
        return OooO0o;
    }

    public final IBinder OooO0OO() {
        return OooO0Oo;
    }

    public final boolean OooOO0() {
        return OooO0OO;
    }
}
