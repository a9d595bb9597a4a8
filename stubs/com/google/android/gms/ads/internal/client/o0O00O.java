// Stand-in for the ads SDK's client singleton (play-services-ads), not served here: it keeps the
// start-up state and the listeners waiting for it.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.availability.StateEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class o0O00O {
    private final Object lock = new Object();
    private final List<Object> listeners = new ArrayList<>();
    private boolean initializing;
    private boolean initialized;

    static Object OooO0oO(o0O00O client) {
        return client.lock;
    }

    static void OooOO0(o0O00O client, boolean initializing) {
        client.initializing = initializing;
    }

    static void OooO(o0O00O client, boolean initialized) {
        client.initialized = initialized;
    }

    static List<Object> OooO0oo(o0O00O client) {
        return client.listeners;
    }

    /** The start-up state that listeners are told of: the adapters' statuses as the service gave them. */
    static StateEvent OooO0Oo(List adapterStatuses) {
        final List statuses = Collections.unmodifiableList(new ArrayList<>(adapterStatuses));
        return new StateEvent() {
            @Override
            public String toString() {
                return "adapters " + statuses;
            }
        };
    }
}
