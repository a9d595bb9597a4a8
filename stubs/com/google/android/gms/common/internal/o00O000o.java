// Stand-in for the Play services GmsClientSupervisor (play-services-basement), not served here: shares
// one service binding per key among the clients that use it.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

import ipc.base.CallbackHandler;

public final class o00O000o {
    private static final Object LOCK = new Object();
    private static o00O000o instance;
    private static HandlerThread handlerThread;

    private final HashMap<o00O0000, o0O0ooO> connections = new HashMap<>();
    private final Context context;
    private volatile Handler handler;
    private final ConnectionTracker connectionTracker;
    private final long bindTimeoutMillis;

    private o00O000o(Context context, Looper looper) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new CallbackHandler(looper, new o00O000(this, null));
        this.connectionTracker = ConnectionTracker.getInstance();
        this.bindTimeoutMillis = 300000L;
    }

    public static o00O000o getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new o00O000o(context, getOrStartHandlerThread().getLooper());
            }
        }
        return instance;
    }

    public static HandlerThread getOrStartHandlerThread() {
        synchronized (LOCK) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
            }
            return handlerThread;
        }
    }

    /**
     * Binds the key's service for the connection, sharing an existing binding. Returns whether the
     * service is bound or binding.
     */
    public final boolean bindService(o00O0000 key, ServiceConnection connection, String tag, Executor executor) {
        // The library first checks the connection and throws if it is null; this stub has no such
        // check, so a null connection reaches the tracker.
        synchronized (connections) {
            o0O0ooO tracker = connections.get(key);
            if (tracker == null) {
                tracker = new o0O0ooO(this, key);
                tracker.OooO0Oo(connection, connection, tag);
                tracker.OooO0o0(tag, executor);
                connections.put(key, tracker);
            } else {
                handler.removeMessages(0, key);
                if (tracker.OooO0oo(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + key);
                }
                tracker.OooO0Oo(connection, connection, tag);
                int state = tracker.OooO00o();
                if (state == 1) {
                    connection.onServiceConnected(tracker.OooO0O0(), tracker.OooO0OO());
                } else if (state == 2) {
                    tracker.OooO0o0(tag, executor);
                }
            }
            return tracker.OooOO0();
        }
    }

    public final void unbindService(o00O0000 key, ServiceConnection connection, String tag) {
        synchronized (connections) {
            o0O0ooO tracker = connections.get(key);
            if (tracker == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + key);
            }
            if (!tracker.OooO0oo(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + key);
            }
            tracker.OooO0o(connection, tag);
            if (tracker.OooO()) {
                handler.sendMessageDelayed(handler.obtainMessage(0, key), 5000L);
            }
        }
    }

    static Handler OooO(o00O000o supervisor) {
        return supervisor.handler;
    }

    static long OooO0oO(o00O000o supervisor) {
        return supervisor.bindTimeoutMillis;
    }

    static Context OooO0oo(o00O000o supervisor) {
        return supervisor.context;
    }

    static ConnectionTracker OooOO0(o00O000o supervisor) {
        return supervisor.connectionTracker;
    }

    static HashMap<o00O0000, o0O0ooO> OooOO0O(o00O000o supervisor) {
        return supervisor.connections;
    }
}
