/*
 * Routes measurement work to a bound measurement service, holding it in OooO0Oo while connected.
 * Each public operation builds app metadata with OooOoo0 and passes a task to Oooo000, which runs
 * it at once when connected or queues it and starts a connection through Oooo. When OooOo0O
 * receives the service it resets timers and flushes the queue in order. OooOoOO decides once,
 * caching the answer in memory and in the "use_service" preference, whether to connect to the
 * remote service or bind the app's own AppMeasurementService. OoooO00 and Oooo0o drop the service,
 * so later tasks queue again.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connection to the remote measurement service. Tasks are queued until the service is connected.
 */
public final class O0000000 extends o0OO00OO {
    /**
     * Connection object created with this instance; Oooo binds through it, and OoooO00 passes it
     * to ConnectionTracker.unbindService, so it serves as the ServiceConnection.
     */
    private final oo00 OooO0OO;
    /**
     * The connected service; null means not connected, which makes Oooo000 queue tasks instead of
     * running them.
     */
    private o0O000Oo OooO0Oo;
    /**
     * Tasks waiting for the service to be connected.
     */
    private final List OooO0oo;
    /**
     * Timer armed for 60000 ms whenever a task is queued and reset through OooO0O0 after a flush.
     */
    private final o0OoOo0 OooO;
    /**
     * Helper built from the context's OooO0OO(); OooOooO calls its OooO0O0 on each connection.
     */
    private final p OooO0oO;
    /**
     * Timer rescheduled by OooOooO with the delay read from o0O000.Oooo0OO.
     */
    private final o0OoOo0 OooO0o;
    /**
     * Cached result of OooOoOO; null until first computed, volatile so other threads reading it
     * through Oooo0O0 see the latest value.
     */
    private volatile Boolean OooO0o0;

    protected O0000000(ooo0Oo0 context) {
        super(context);
        OooO0oo = new ArrayList();
        OooO0oO = new p(context.OooO0OO());
        OooO0OO = new oo00(this);
        OooO0o = new oOO0OoO0(this, context);
        OooO = new oOO(this, context);
    }

    /**
     * Runs queued tasks in insertion order; a RuntimeException is logged and the loop moves on so
     * one bad task does not block the rest. The list is cleared only after all have run.
     */
    private final void OooOoo() {
        OooO0o();
        OooO00o.OooO00o().OooOo00().OooO0O0("Processing queued up service tasks", OooO0oo.size());
        ListIterator taskIterator = OooO0oo.listIterator();
        while (taskIterator.hasNext()) {
            Runnable task = (Runnable) taskIterator.next();
            try {
                task.run();
            } catch (RuntimeException e) {
                OooO00o.OooO00o().OooOOOo().OooO0O0("Task exception while flushing queue", e);
            }
        }
        OooO0oo.clear();
        OooO.OooO0O0();
    }

    /**
     * Builds the zzq metadata sent with each task. With useCurrentScreen true and a screen source
     * present, it passes "second:first", e.g. first "Main" and second 3 give "3:Main"; a null pair
     * or the shared o0OO000.OooO0OO value gives null.
     */
    private final zzq OooOoo0(boolean useCurrentScreen) {
        OooO00o.OooOooo();
        o0O000o0 appMetadataBuilder = OooO00o.OooOoOO();
        String screenParams = null;
        if (useCurrentScreen) {
            oO0O0OoO logger = OooO00o.OooO00o();
            if (logger.OooO00o.Oooo000().OooO0o0 != null) {
                Pair screen = logger.OooO00o.Oooo000().OooO0o0.OooO00o();
                if (screen == null || screen == o0OO000.OooO0OO) {
                    screenParams = null;
                } else {
                    screenParams = screen.second + ":" + ((String) screen.first);
                }
            }
        }
        return appMetadataBuilder.OooOOOO(screenParams);
    }

    /**
     * Run on each connection: resets OooO0oO and reschedules OooO0o from the configured
     * o0O000.Oooo0OO delay.
     */
    private final void OooOooO() {
        OooO0o();
        OooO0oO.OooO0O0();
        o0OoOo0 scheduler = OooO0o;
        OooO00o.OooOoO0();
        scheduler.OooO0Oo(((Long) o0O000.Oooo0OO.OooO00o(null)).longValue());
    }

    /**
     * When connected the task runs on the caller's thread. Otherwise the queue holds at most 1000
     * tasks: with 999 queued the task becomes the 1000th, and the next call is logged and dropped
     * while earlier tasks stay. Each queued task arms the 60000 ms timer and asks Oooo to start
     * connecting.
     */
    private final void Oooo000(final Runnable task) throws IllegalStateException {
        OooO0o();
        if (OooOoO0()) {
            task.run();
            return;
        }
        int queueSize = OooO0oo.size();
        OooO00o.OooOoO0();
        if (queueSize >= 1000) {
            OooO00o.OooO00o().OooOOOo().OooO00o("Discarding data. Max runnable queue size reached");
            return;
        }
        OooO0oo.add(task);
        OooO.OooO0Oo(60000L);
        Oooo();
    }

    private final boolean Oooo00O() {
        OooO00o.OooOooo();
        return true;
    }

    public final void OooOOO(
            com.google.android.gms.internal.measurement.o00O000 responseCallback, zzaw eventEnvelope, String eventName) {
        OooO0o();
        OooO0oO();
        // A nonzero availability status answers the callback at once with an empty byte array
        // instead of queueing, so the caller still receives a response.
        if (OooO00o.Oooo0oO().o00o0O(12451000) != 0) {
            OooO00o.OooO00o().OooOo0().OooO00o("Not bundling data. Service unavailable or out of date");
            OooO00o.Oooo0oO().Oooo00O(responseCallback, new byte[0]);
            return;
        }
        Oooo000(new ooooO0O0(this, eventEnvelope, eventName, responseCallback));
    }

    protected final void OooOOO0(zzaw event, String eventName) {
        Preconditions.checkNotNull(event);
        OooO0o();
        OooO0oO();
        Oooo00O();
        // The event is stored locally before the task is queued; whether that succeeded is passed
        // to the task with metadata that includes the current screen.
        boolean useStorage = OooO00o.OooOoo0().OooOo00(event);
        zzq appMetadata = OooOoo0(true);
        Oooo000(new oOOO00o0(this, true, appMetadata, useStorage, event, eventName));
    }

    protected final void OooOOOO() {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo00O();
        OooO00o.OooOoo0().OooOOOO();
        Oooo000(new oOO0O0O0(this, appMetadata));
    }

    /**
     * Replays stored records to the service in rounds of up to 100 read from storage, continuing
     * only while a round returns exactly 100, for at most 1001 rounds. extraParcel is added only
     * to a round that returned fewer than 100 (a null read counts as 0). Example: 250 stored
     * records give rounds of 100, 100 and 50, and extraParcel follows the 50 in round three.
     */
    final void OooOOOo(
            o0O000Oo measurementService,
            AbstractSafeParcelable extraParcel, zzq appMetadata) {
        int numBatches = 0;
        OooO0o();
        OooO0oO();
        Oooo00O();
        OooO00o.OooOoO0();
        int preferredBatchSize = 100;
        for (numBatches = 0; numBatches < 1001 && preferredBatchSize == 100; numBatches++) {
            List batch = new ArrayList();
            List dbBatch = OooO00o.OooOoo0().OooOOO(100);
            if (dbBatch != null) {
                batch.addAll(dbBatch);
                preferredBatchSize = dbBatch.size();
            } else {
                preferredBatchSize = 0;
            }
            if (!(extraParcel == null || preferredBatchSize >= 100)) {
                batch.add(extraParcel);
            }
            int i = 0;
            int batchSize = batch.size();
            while (i < batchSize) {
                AbstractSafeParcelable parcel = (AbstractSafeParcelable) batch.get(i);
                // Each parcel is sent by its concrete type; a RemoteException is logged and the
                // next parcel is still sent, and unknown types are logged and skipped.
                if (parcel instanceof zzaw) {
                    try {
                        measurementService.o00OO0((zzaw) parcel, appMetadata);
                    } catch (RemoteException e) {
                        OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send event to the service", e);
                    }
                } else if (parcel instanceof zzkw) {
                    try {
                        measurementService.o00OoOOo((zzkw) parcel, appMetadata);
                    } catch (RemoteException e2) {
                        OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send user property to the service", e2);
                    }
                } else if (parcel instanceof zzac) {
                    try {
                        measurementService.o00ooO0o((zzac) parcel, appMetadata);
                    } catch (RemoteException e3) {
                        OooO00o.OooO00o().OooOOOo().OooO0O0("Failed to send conditional user property to the service", e3);
                    }
                } else {
                    OooO00o.OooO00o().OooOOOo().OooO00o("Discarding data. Unrecognized parcel type.");
                }
                i++;
            }
        }
    }

    /**
     * With fromStorage true the storage call runs first; the task is queued only when OooOoO
     * allows it.
     */
    protected final void OooOOo(boolean fromStorage) {
        OooO0o();
        OooO0oO();
        if (fromStorage) {
            Oooo00O();
            OooO00o.OooOoo0().OooOOOO();
        }
        if (OooOoO()) {
            zzq appMetadata = OooOoo0(false);
            Oooo000(new oOOO00Oo(this, appMetadata));
        }
    }

    protected final void OooOOo0(zzac conditionalProperty) {
        Preconditions.checkNotNull(conditionalProperty);
        OooO0o();
        OooO0oO();
        OooO00o.OooOooo();
        // Stored locally first; the task receives a copy made with the zzac constructor as well as
        // the original.
        boolean dataStored = OooO00o.OooOoo0().OooOOoo(conditionalProperty);
        zzac clearedProperty = new zzac(conditionalProperty);
        zzq appMetadata = OooOoo0(true);
        Oooo000(new oOOO0O0o(this, true, appMetadata, dataStored, clearedProperty, conditionalProperty));
    }

    /**
     * Unlike the other operations, no zzq metadata is built here; the screen info goes to the task
     * as given.
     */
    protected final void OooOOoo(oOO0000 screenInfo) {
        OooO0o();
        OooO0oO();
        Oooo000(new oOO0OOO(this, screenInfo));
    }

    protected final void OooOo(zzkw userAttribute) {
        OooO0o();
        OooO0oO();
        OooO00o.OooOooo();
        // Stores the user attribute locally; the stored flag goes to the task together with
        // metadata that includes the current screen.
        boolean dataStored = OooO00o.OooOoo0().OooOo0(userAttribute);
        zzq appMetadata = OooOoo0(true);
        Oooo000(new oOO0O0(this, appMetadata, dataStored, userAttribute));
    }

    protected final void OooOo0() {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(true);
        Oooo000(new oOOO000o(this, appMetadata));
    }

    public final void OooOo00(Bundle params) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOO0Oo00(this, appMetadata, params));
    }

    /**
     * The service is assigned before the timer reset and flush, so a task that calls Oooo000 while
     * the queue is being flushed runs directly instead of adding to the list being iterated.
     */
    protected final void OooOo0O(o0O000Oo service) {
        OooO0o();
        Preconditions.checkNotNull(service);
        this.OooO0Oo = service;
        OooOooO();
        OooOoo();
    }

    final boolean OooOoO() {
        OooO0o();
        OooO0oO();
        if (OooOoOO()) {
            // With the remote service in use, the check passes only when o00Ooo() reaches the
            // minimum configured in o0O000.Oooooo; otherwise it always passes.
            return OooO00o.Oooo0oO().o00Ooo() >= ((Integer) o0O000.Oooooo.OooO00o(null)).intValue();
        }
        return true;
    }

    public final boolean OooOoO0() {
        OooO0o();
        OooO0oO();
        return this.OooO0Oo != null;
    }

    /**
     * Computed once and cached in OooO0o0. A stored true is returned without any check.
     */
    final boolean OooOoOO() {
        OooO0o();
        OooO0oO();
        if (OooO0o0 == null) {
            OooO0o();
            OooO0oO();
            o0OO000 preferencesStorage = this.OooO00o.Oooo000();
            preferencesStorage.OooO0o();
            // Reads the flag only when the key exists, so a missing key gives null rather than
            // false.
            Boolean valueOf = !preferencesStorage.OooOOO0().contains("use_service") ?
                    null : Boolean.valueOf(preferencesStorage.OooOOO0().getBoolean("use_service", false));
            boolean useService = false;
            // Decides whether the outcome is stored, and is the outcome when the stored value was true.
            boolean result = true;
            if (valueOf == null || !valueOf.booleanValue()) {
                this.OooO00o.OooOooo();
                // When OooOOO0() returns 1, the status check is skipped and useService is true.
                if (this.OooO00o.OooOoOO().OooOOO0() != 1) {
                    this.OooO00o.OooO00o().OooOo00().OooO00o("Checking service availability");
                    int status = this.OooO00o.Oooo0oO().o00o0O(12451000);
                    switch (status) {
                        case 0:
                            this.OooO00o.OooO00o().OooOo00().OooO00o("Service available");
                            useService = true;
                            break;
                        case 1:
                            this.OooO00o.OooO00o().OooOo00().OooO00o("Service missing");
                            break;
                        case 2:
                            this.OooO00o.OooO00o().OooOOOO().OooO00o("Service container out of date");
                            // For an out-of-date service, a newer container (o00Ooo() at or above
                            // 17443) uses the service only when nothing was stored yet, and the
                            // result is not persisted. Older containers fall through with
                            // useService false and result true, so false is stored.
                            if (this.OooO00o.Oooo0oO().o00Ooo() >= 17443) {
                                useService = valueOf == null;
                                result = false;
                            }
                            break;
                        case 3:
                            this.OooO00o.OooO00o().OooOo0().OooO00o("Service disabled");
                            result = false;
                            break;
                        case 9:
                            this.OooO00o.OooO00o().OooOo0().OooO00o("Service invalid");
                            result = false;
                            break;
                        case 18:
                            this.OooO00o.OooO00o().OooOo0().OooO00o("Service updating");
                            useService = true;
                            break;
                        default:
                            this.OooO00o.OooO00o().OooOo0().OooO0O0("Unexpected service status", status);
                            result = false;
                            break;
                    }
                } else {
                    useService = true;
                }
                // When no service is usable and OooOoO0().Oooo00O() holds, nothing is stored and a
                // warning is logged.
                if (!useService && this.OooO00o.OooOoO0().Oooo00O()) {
                    this.OooO00o.OooO00o().OooOOOo().OooO00o("No way to upload. Consider using the full version of Analytics");
                } else if (result) {
                    o0OO000 preferencesStorage2 = this.OooO00o.Oooo000();
                    preferencesStorage2.OooO0o();
                    SharedPreferences.Editor editor = preferencesStorage2.OooOOO0().edit();
                    editor.putBoolean("use_service", useService);
                    editor.apply();
                }
                // useService becomes the cached answer whatever was persisted. For example, a
                // stored false with status 2 and a container at 17500 yields false without writing
                // the preference.
                result = useService;
            }
            this.OooO0o0 = result;
        }
        return this.OooO0o0;
    }

    /**
     * Does nothing when already connected. It binds the remote service when OooOoOO allows,
     * otherwise, unless OooOoO0().Oooo00O() holds, the app's own AppMeasurementService. If the
     * manifest declares none, it logs and returns without binding.
     */
    final void Oooo() {
        OooO0o();
        OooO0oO();
        if (!OooOoO0()) {
            if (!OooOoOO()) {
                if (!this.OooO00o.OooOoO0().Oooo00O()) {
                    this.OooO00o.OooOooo();

                    List<ResolveInfo> queryIntentServices = this.OooO00o.OooO0O0().getPackageManager()
                            .queryIntentServices(new Intent().setClassName(this.OooO00o.OooO0O0(), "com.google.android.gms.measurement.AppMeasurementService"), 65536);
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        this.OooO00o.OooO00o().OooOOOo().OooO00o("Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest");
                        return;
                    }
                    Intent intent = new Intent("com.google.android.gms.measurement.START");
                    Context context = this.OooO00o.OooO0O0();
                    this.OooO00o.OooOooo();
                    intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                    this.OooO0OO.OooO0O0(intent);
                    return;
                }
                return;
            }
            this.OooO0OO.OooO0OO();
        }
    }

    protected final void Oooo0oo() {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(true);
        // The storage call runs before the task is queued, and metadata includes the current
        // screen.
        this.OooO00o.OooOoo0().OooOOOo();
        Oooo000(new oOO0OO(this, appMetadata));
    }

    protected final void OoooO(com.google.android.gms.internal.measurement.o00O000 responseCallback, String packageName, String propertyName) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOOO0OOO(this, packageName, propertyName, appMetadata, responseCallback));
    }

    public final void OoooO0(com.google.android.gms.internal.measurement.o00O000 responseCallback) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOO0OO0O(this, appMetadata, responseCallback));
    }

    /**
     * The connection object is notified first; unbind errors are caught. The service is cleared
     * afterwards, so later tasks queue and trigger a new connection.
     */
    public final void OoooO00() {
        OooO0o();
        OooO0oO();
        this.OooO0OO.OooO0Oo();
        try {
            ConnectionTracker.getInstance().unbindService(this.OooO00o.OooO0O0(), this.OooO0OO);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // Unbinding failures are ignored.
        }
        this.OooO0Oo = null;
    }

    /**
     * Query operations such as this one deliver results through the given AtomicReference or
     * callback, filled when the queued task runs.
     */
    public final void OoooO0O(AtomicReference reference) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOO0O0O(this, reference, appMetadata));
    }

    protected final void OoooOO0(AtomicReference reference, String packageName, String propertyName, String valueString) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOOO0OO0(this, reference, null, propertyName, valueString, appMetadata));
    }

    protected final void OoooOOO(AtomicReference reference, String packageName, String propertyName, String valueString, boolean includeInternal) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOOOoo00(this, reference, null, propertyName, valueString, appMetadata, includeInternal));
    }

    protected final void o000oOoO(com.google.android.gms.internal.measurement.o00O000 responseCallback, String packageName, String propertyName, boolean includeInternal) {
        OooO0o();
        OooO0oO();
        zzq appMetadata = OooOoo0(false);
        Oooo000(new oOO0O00O(this, packageName, propertyName, appMetadata, includeInternal, responseCallback));
    }

    /**
     * Static accessors give other classes in the package access to this instance's private
     * connection, service and flush steps.
     */
    static oo00 Oooo0(O0000000 serviceConnection) {
        return serviceConnection.OooO0OO;
    }

    static o0O000Oo Oooo00o(O0000000 serviceConnection) {
        return serviceConnection.OooO0Oo;
    }

    static void Oooo0OO(O0000000 serviceConnection, o0O000Oo measurementService) {
        serviceConnection.OooO0Oo = null;
    }

    /**
     * Acts only if a service was set: it clears it, logs the component and calls Oooo to
     * reconnect; with no service it does nothing.
     */
    static void Oooo0o(O0000000 serviceConnection, ComponentName componentName) {
        serviceConnection.OooO0o();
        if (serviceConnection.OooO0Oo != null) {
            serviceConnection.OooO0Oo = null;
            serviceConnection.OooO00o.OooO00o().OooOo00().OooO0O0("Disconnected from device MeasurementService", componentName);
            serviceConnection.OooO0o();
            serviceConnection.Oooo();
        }
    }

    static void Oooo0o0(O0000000 serviceConnection) {
        serviceConnection.OooOoo();
    }

    static void Oooo0oO(O0000000 serviceConnection) {
        serviceConnection.OooOooO();
    }

    @Override
    protected final boolean OooOO0o() {
        return false;
    }

    /**
     * Returns the cached decision without computing it, so it is null until OooOoOO has run.
     */
    final Boolean Oooo0O0() {
        return OooO0o0;
    }
}
