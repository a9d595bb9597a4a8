// Stand-in for the measurement SDK's service (play-services-measurement), not served here: holds
// the context, clock, logger and scheduler that its components reach through it, makes each
// component on first use, counts the components created and initialized, and keeps the data
// collection setting.
package com.google.android.gms.measurement.internal;

import android.content.Context;

final class ooo0Oo0 implements oO00O0o {
    private final Context context;
    private final com.google.android.gms.common.util.OooO_2 clock = com.google.android.gms.common.util.DefaultClock.getInstance();
    private final o0O0O0O logger = new o0O0O0O(this);
    private final o0o0000 scheduler = new o0o0000(this);
    private int componentsCreated;
    private int componentsInitialized;
    private final n0 utils = new n0();
    private o0OO000 preferences;
    private o0O000o0 appMetadata;
    private MeasurementConfig config;
    private LocalEventStore localStore;
    private O0000000 serviceClient;
    private oO0OO00 events;
    private o00OO000 adExposure;
    private SessionComponent session;
    private Boolean defaultDataCollection;
    private boolean dataCollection;
    private boolean dataCollectionSet;
    private oO00Oo0 initParams;
    private android.os.Bundle startParams;

    ooo0Oo0(Context context) {
        this.context = context;
    }

    @Override
    public final Context OooO0O0() {
        return context;
    }

    @Override
    public final com.google.android.gms.common.util.OooO_2 OooO0OO() {
        return clock;
    }

    @Override
    public final o0O0O0O OooO00o() {
        return logger;
    }

    @Override
    public final o0o0000 OooOo0o() {
        return scheduler;
    }

    /** Whether the measurement runs inside the app itself, not in the service's package. */
    final boolean OooOOOO() {
        return true;
    }

    /** A component was created. */
    final void OooO0oO() {
        componentsCreated++;
    }

    /** A component finished its initialization. */
    final void OooO0o0() {
        componentsInitialized++;
    }

    /** The stand-in has no worker thread, so the service may be used from any thread. */
    @Override
    public final void OooOooo() {
    }

    final n0 Oooo0oO() {
        return utils;
    }

    final synchronized o0OO000 Oooo000() {
        if (preferences == null) {
            preferences = new o0OO000(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
        }
        return preferences;
    }

    final synchronized o0O000o0 OooOoOO() {
        if (appMetadata == null) {
            appMetadata = new o0O000o0(this);
        }
        return appMetadata;
    }

    final synchronized MeasurementConfig OooOoO0() {
        if (config == null) {
            config = new MeasurementConfig();
        }
        return config;
    }

    final synchronized LocalEventStore OooOoo0() {
        if (localStore == null) {
            localStore = new LocalEventStore();
        }
        return localStore;
    }

    /** The client of the measurement service, set up on first use. */
    final synchronized O0000000 Oooo0o0() {
        if (serviceClient == null) {
            serviceClient = new O0000000(this);
            serviceClient.OooO0oo();
        }
        return serviceClient;
    }

    final synchronized oO0OO00 Oooo0() {
        if (events == null) {
            events = new oO0OO00(this);
            events.OooO0oo();
        }
        return events;
    }

    final synchronized SessionComponent Oooo0o() {
        if (session == null) {
            session = new SessionComponent(this);
        }
        return session;
    }

    final synchronized o00OO000 OooOo() {
        if (adExposure == null) {
            adExposure = new o00OO000(this);
        }
        return adExposure;
    }

    /** Whether data collection is on: as set, else the default that was set, else on. */
    final synchronized boolean OooOOO0() {
        return dataCollectionSet ? dataCollection : defaultDataCollection != null ? defaultDataCollection : true;
    }

    /** Whether a default for data collection was set on. */
    final synchronized boolean OooOO0o() {
        return Boolean.TRUE.equals(defaultDataCollection);
    }

    final synchronized void OooO(boolean enabled) {
        defaultDataCollection = enabled;
    }

    /** Sets data collection on or off; null unsets it. */
    final synchronized void OooOOo(Boolean enabled) {
        dataCollectionSet = enabled != null;
        dataCollection = enabled != null && enabled;
    }

    /** Fetches the deferred deep link: there is no source of one here. */
    final void OooO0oo() {
        logger.OooOOOO().OooO00o("No deferred deep link source");
    }

    /** Starts the service with its initialization parameters: the stand-in keeps them. */
    static void OooO0Oo(ooo0Oo0 service, oO00Oo0 params) {
        synchronized (service) {
            service.initParams = params;
        }
    }

    /** Keeps the parameters bundle the app passed at start. */
    final synchronized void OooOO0O(android.os.Bundle params) {
        startParams = params;
    }
}
