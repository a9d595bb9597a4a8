/*
 * Runs one API client's connection and call queue on the hub's handler thread. Calls given to
 * OooOoo run at once if the client is connected and has every feature they need; otherwise they
 * wait in a queue. OooO0oO drains that queue when the client connects, and OooOooo fails or holds
 * the queued calls when a connection attempt fails. A lost connection sets a resuming flag and
 * schedules messages 9 and 11 on the hub handler, and OooOO0O cancels both. Message 12 drives the
 * idle check in OooOOO, and messages 15 and 16 are scheduled per missing-feature request.
 * Callbacks that arrive on other threads are reposted to the handler through small Runnables.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class o0O0O00<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> implements com.google.android.gms.common.api.OooOO0_2.OooO00o_2, com.google.android.gms.common.api.OooOO0_2.OooO0O0_2 {
    /**
     * Resuming flag, set by OooO0oo or by error code 18 in OooOooo; while it is true, messages 9
     * and 11 for this key may be pending.
     */
    private boolean OooOo0o;
    final OooO_2 OooOoOO;
    /**
     * Calls waiting for a connection or a feature, kept in FIFO order; OooO0o drains it and
     * OooO0o0 fails entries.
     */
    private final Queue<o000O0Oo> OooOOOO;
    /**
     * Each aggregator hears only the next connection result, because OooO0OO clears the set after
     * reporting.
     */
    private final Set<o000OO0O> OooOOoo;
    private final Map<OooOOO0_2<?>, o0000O0O> OooOo00;
    /**
     * Outstanding missing-feature requests; indexOf, contains and remove find duplicates through
     * the request's equals.
     */
    private final List<o000000> OooOo_2;
    /**
     * Holds the last failure only when it arrived with an empty queue; OooOoOO clears it and
     * OooOoo reads it.
     */
    private ConnectionResult OooOoO0;
    /**
     * Counter changed only by OooOooO and read by OooOOOo.
     */
    private int OooOoO = 0;
    private final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOOOo;
    private final ApiKey<O> OooOOo0;
    private final PendingResultManager OooOOo;
    private final int OooOo0;
    /**
     * Non-null only when the client's OooOOOO() is true; OooOoo0 relies on this through
     * checkNotNull.
     */
    private final o000 OooOo0O;

    public o0O0O00(OooO_2 googleApiHub, com.google.android.gms.common.api.OooO_2 googleApi) {
        this.OooOo0o = false;
        this.OooOoOO = googleApiHub;
        this.OooOOOO = new LinkedList();
        this.OooOOoo = new HashSet();
        this.OooOo00 = new HashMap();
        this.OooOo_2 = new ArrayList();
        this.OooOoO0 = null;
        // The client is built on the hub handler's looper with this object as its callback target.
        this.OooOOOo = googleApi.OooO(OooO_2.OooOOo(googleApiHub).getLooper(), this);
        this.OooOOo0 = googleApi.OooO0o();
        this.OooOOo = new PendingResultManager();
        this.OooOo0 = googleApi.OooO0oo();
        if (this.OooOOOo.OooOOOO()) {
            this.OooOo0O = googleApi.OooOO0(OooO_2.OooOOo0(googleApiHub), OooO_2.OooOOo(googleApiHub));
        } else {
            this.OooOo0O = null;
        }
    }

    /**
     * Keeps at most one idle-check message 12 for this key, removing the old one before posting a
     * new one after the hub's OooOOOo delay.
     */
    private final void OooO() {
        OooO_2.OooOOo(this.OooOoOO).removeMessages(12, this.OooOOo0);
        OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(OooO_2.OooOOo(this.OooOoOO).obtainMessage(12, this.OooOOo0), OooO_2.OooOOOo(this.OooOoOO));
    }

    // Returns the first requested feature that the client lacks or only has in an older version.
    private final Feature OooO0O0(Feature[] featureArr) {
        // A null or empty request means nothing is missing, so the method returns null.
        if (!(featureArr == null || featureArr.length == 0)) {
            Feature[] availableFeatures = this.OooOOOo.OooOOO0();
            if (availableFeatures == null) {
                // A client that reports null features is treated as offering none, so every
                // requested feature counts as missing.
                availableFeatures = new Feature[0];
            }
            // Example: the client offers (f, 2) and the call asks for (f, 3); 2 < 3, so f is
            // returned. A name the client lacks is returned as well.
            Map map = new androidx.collection.ArrayMap<>(availableFeatures.length);
            for (Feature feature : availableFeatures) {
                map.put(feature.getName(), Long.valueOf(feature.getVersion()));
            }
            for (Feature feature2 : featureArr) {
                Long l = (Long) map.get(feature2.getName());
                if (l == null || l.longValue() < feature2.getVersion()) {
                    return feature2;
                }
            }
        }
        return null;
    }

    /**
     * On success each aggregator also receives the client's OooO0o() string; on any other result
     * it receives null.
     */
    private final void OooO0OO(ConnectionResult connectionResult) {
        for (o000OO0O apiResultAggregator : this.OooOOoo) {
            String extra = com.google.android.gms.common.internal.Objects.equal(connectionResult, ConnectionResult.RESULT_SUCCESS) ? this.OooOOOo.OooO0o() : null;
            apiResultAggregator.OooO0O0(this.OooOOo0, connectionResult, extra);
        }
        this.OooOOoo.clear();
    }

    /**
     * Fails every queued call with the status, whatever its kind.
     */
    private final void OooO0Oo(Status status) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        OooO0o0(status, null, false);
    }

    /**
     * Iterates over a copy so calls can be removed from the real queue. It stops as soon as the
     * client is no longer connected, and calls for which OooOO0o returns false stay queued.
     */
    private final void OooO0o() {
        List arrayList = new ArrayList(this.OooOOOO);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            o000O0Oo baseApiCall = (o000O0Oo) arrayList.get(i);
            if (!this.OooOOOo.OooO()) {
                return;
            }
            if (OooOO0o(baseApiCall)) {
                this.OooOOOO.remove(baseApiCall);
            }
        }
    }

    /**
     * With filterByKind set, only calls whose OooO00o field is 2 are failed and removed; the rest
     * stay queued. The Iterator lets entries be removed during the loop.
     */
    private final void OooO0o0(Status status, Exception exception, boolean filterByKind) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        // Exactly one of status and exception must be given.
        boolean hasStatus = status != null;
        boolean hasException = exception != null;
        if (hasStatus == hasException) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator it = this.OooOOOO.iterator();
        while (it.hasNext()) {
            o000O0Oo baseApiCall = (o000O0Oo) it.next();
            if (!filterByKind || baseApiCall.OooO00o == 2) {
                if (status != null) {
                    baseApiCall.OooO00o(status);
                } else {
                    baseApiCall.OooO0O0(exception);
                }
                it.remove();
            }
        }
    }

    /**
     * Connected handler: clears the stored failure, reports success to the aggregators and cancels
     * the resume timeouts before it drains the queue and arms the idle timer.
     */
    private final void OooO0oO() {
        OooOoOO();
        OooO0OO(ConnectionResult.RESULT_SUCCESS);
        OooOO0O();
        for (o0000O0O listenerRegistration : this.OooOo00.values()) {
            OooOo00<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?> listenerHolder = listenerRegistration.OooO00o;
            throw null;
        }
        OooO0o();
        OooO();
    }

    /**
     * Connection-lost handler: sets the resuming flag, tells the result manager the cause,
     * schedules message 9 after the OooOOO delay and message 11 after the OooOOOO delay, and then
     * runs each listener registration's OooO0O0 runnable.
     */
    private final void OooO0oo(int cause) {
        OooOoOO();
        this.OooOo0o = true;
        this.OooOOo.onConnectionLost(cause, this.OooOOOo.OooOOO());
        OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(Message.obtain(OooO_2.OooOOo(this.OooOoOO), 9, this.OooOOo0), OooO_2.OooOOO(this.OooOoOO));
        OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(Message.obtain(OooO_2.OooOOo(this.OooOoOO), 11, this.OooOOo0), OooO_2.OooOOOO(this.OooOoOO));
        OooO_2.OooOoO0(this.OooOoOO).OooO0OO();
        for (o0000O0O listenerRegistration : this.OooOo00.values()) {
            listenerRegistration.OooO0O0.run();
        }
    }

    /**
     * The call receives the result manager and the client's OooOOOO flag. A DeadObjectException is
     * handled as a lost connection with cause 1 and is followed by a disconnect.
     */
    private final void OooOO0(o000O0Oo baseApiCall) {
        baseApiCall.OooO0Oo(this.OooOOo, Oooo0o());
        try {
            baseApiCall.OooO0OO(this);
        } catch (DeadObjectException e) {
            o000000O(1);
            this.OooOOOo.OooO0Oo("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    /**
     * Does nothing unless resuming; clearing the flag stops OooOoO0 and Oooo00o from acting as if
     * a resume were under way.
     */
    private final void OooOO0O() {
        if (this.OooOo0o) {
            OooO_2.OooOOo(this.OooOoOO).removeMessages(11, this.OooOOo0);
            OooO_2.OooOOo(this.OooOoOO).removeMessages(9, this.OooOOo0);
            this.OooOo0o = false;
        }
    }

    /**
     * Returns true when the call has left the queue, whether it ran or failed, and false when it
     * must stay queued for a missing feature.
     */
    private final boolean OooOO0o(o000O0Oo baseApiCall) {
        if (!(baseApiCall instanceof o00000OO)) {
            OooOO0(baseApiCall);
            return true;
        }
        Feature findMissingFeature = OooO0O0(((o00000OO) baseApiCall).OooO0oO(this));
        if (findMissingFeature == null) {
            OooOO0(baseApiCall);
            return true;
        }
        String name = this.OooOOOo.getClass().getName();
        String featureName = findMissingFeature.getName();
        long featureVersion = findMissingFeature.getVersion();
        int length = name.length();
        int length2 = String.valueOf(featureName).length();
        // The StringBuilder capacity is only a size hint built from both strings plus the fixed
        // text.
        Log.w("GoogleApiManager", new StringBuilder(((length + 77) + length2)).append(name).append(" could not execute call because it requires feature (").append(featureName).append(", ").append(featureVersion).append(").").toString());
        // Only when the hub's OooO0o0 and the call's OooO0o are both true does the call wait for
        // the feature; otherwise it fails with UnsupportedApiCallException.
        if (OooO_2.OooO0o0(this.OooOoOO) && ((o00000OO) baseApiCall).OooO0o(this)) {
            o000000 request = new o000000(this.OooOOo0, findMissingFeature, null);
            int indexOf = this.OooOo_2.indexOf(request);
            // A repeated request only restarts message 15; message 16 keeps its original schedule.
            if (indexOf >= 0) {
                o000000 existing = (o000000) this.OooOo_2.get(indexOf);
                OooO_2.OooOOo(this.OooOoOO).removeMessages(15, existing);
                OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(Message.obtain(OooO_2.OooOOo(this.OooOoOO), 15, existing), OooO_2.OooOOO(this.OooOoOO));
            } else {
                this.OooOo_2.add(request);
                OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(Message.obtain(OooO_2.OooOOo(this.OooOoOO), 15, request), OooO_2.OooOOO(this.OooOoOO));
                OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(Message.obtain(OooO_2.OooOOo(this.OooOoOO), 16, request), OooO_2.OooOOOO(this.OooOoOO));
                // A new request reports ConnectionResult 2 to OooOOO0, or to the hub's OooO0oO
                // when OooOOO0 does not forward it.
                ConnectionResult connectionResult = new ConnectionResult(2, null);
                if (!OooOOO0(connectionResult)) {
                    this.OooOoOO.OooO0oO(connectionResult, this.OooOo0);
                }
            }
            return false;
        }
        baseApiCall.OooO0O0(new com.google.android.gms.common.api.UnsupportedApiCallException(findMissingFeature));
        return true;
    }

    /**
     * Idle check: only a connected client with no listener registrations can time out. Pending
     * results postpone the timeout, and the timer is re-armed only if reschedule is true. Returns
     * true after the client is disconnected.
     */
    private final boolean OooOOO(boolean reschedule) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        if (!this.OooOOOo.OooO() || this.OooOo00.size() != 0) {
            return false;
        }
        if (this.OooOOo.hasPending()) {
            if (reschedule) {
                OooO();
            }
            return false;
        }
        this.OooOOOo.OooO0Oo("Timing out service connection.");
        return true;
    }

    /**
     * Forwards the failure only if the hub's OooOo0O object exists and the hub's OooOoo0 set
     * contains this key, checking both under the lock from OooO_2.OooOoO().
     */
    private final boolean OooOOO0(ConnectionResult connectionResult) {
        boolean forwarded;
        synchronized (OooO_2.OooOoO()) {
            if (OooO_2.OooOo0O(this.OooOoOO) == null || !OooO_2.OooOoo0(this.OooOoOO).contains(this.OooOOo0)) {
                forwarded = false;
            } else {
                OooO_2.OooOo0O(this.OooOoOO).OooOOoo(connectionResult, this.OooOo0);
                forwarded = true;
            }
        }
        return forwarded;
    }

    /**
     * Acts only if the request was still tracked: it cancels the request's messages 15 and 16 and
     * fails each queued call whose required features include the request's feature. Matches are
     * collected first so the queue is not changed while it is being iterated.
     */
    static void OooOoO(o0O0O00 apiConnectionManager, o000000 request) {
        if (apiConnectionManager.OooOo_2.remove(request)) {
            OooO_2.OooOOo(apiConnectionManager.OooOoOO).removeMessages(15, request);
            OooO_2.OooOOo(apiConnectionManager.OooOoOO).removeMessages(16, request);
            Feature feature = o000000.OooO00o(request);
            List arrayList = new ArrayList(apiConnectionManager.OooOOOO.size());
            for (Object pending : apiConnectionManager.OooOOOO) {
                o000O0Oo baseApiCall = (o000O0Oo) pending;
                if (baseApiCall instanceof o00000OO) {
                    Feature[] requiredFeatures = ((o00000OO) baseApiCall).OooO0oO(apiConnectionManager);
                    if (requiredFeatures != null && com.google.android.gms.common.util.ArrayUtils.contains(requiredFeatures, feature)) {
                        arrayList.add(baseApiCall);
                    }
                }
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                o000O0Oo baseApiCall2 = (o000O0Oo) arrayList.get(i);
                apiConnectionManager.OooOOOO.remove(baseApiCall2);
                baseApiCall2.OooO0O0(new com.google.android.gms.common.api.UnsupportedApiCallException(feature));
            }
        }
    }

    /**
     * Retries a still-tracked request unless resuming, by draining the queue when connected or by
     * starting a connection.
     */
    static void OooOoO0(o0O0O00 apiConnectionManager, o000000 request) {
        if (apiConnectionManager.OooOo_2.contains(request) && !apiConnectionManager.OooOo0o) {
            if (apiConnectionManager.OooOOOo.OooO()) {
                apiConnectionManager.OooO0o();
            } else {
                apiConnectionManager.OooOoo0();
            }
        }
    }

    /**
     * Idle check that re-arms message 12 while results are pending.
     */
    public final boolean OooO00o() {
        return OooOOO(true);
    }

    public final ConnectionResult OooOOo0() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        return this.OooOoO0;
    }

    public final void OooOoOO() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        this.OooOoO0 = null;
    }

    /**
     * When connected, a call that runs re-arms the idle timer and one that waits is queued. When
     * not connected, the call is queued; a stored failure that has a resolution is reported again
     * through OooOooo instead of starting a new connection.
     */
    public final void OooOoo(o000O0Oo baseApiCall) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        if (this.OooOOOo.OooO()) {
            if (OooOO0o(baseApiCall)) {
                OooO();
                return;
            } else {
                this.OooOOOO.add(baseApiCall);
                return;
            }
        }
        this.OooOOOO.add(baseApiCall);
        if (this.OooOoO0 == null || !this.OooOoO0.hasResolution()) {
            OooOoo0();
        } else {
            OooOooo(this.OooOoO0, null);
        }
    }

    /**
     * Does nothing if the client's OooO() or OooO0o0() is true. A nonzero code from the hub's
     * OooOoO0 check fails the attempt with that code, and an IllegalStateException or
     * SecurityException fails it with code 10 and keeps the exception.
     */
    public final void OooOoo0() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        if (!this.OooOOOo.OooO() && !this.OooOOOo.OooO0o0()) {
            try {
                int statusCode = OooO_2.OooOoO0(this.OooOoOO).OooO0O0(OooO_2.OooOOo0(this.OooOoOO), this.OooOOOo);
                if (statusCode != 0) {
                    ConnectionResult connectionResult = new ConnectionResult(statusCode, null);
                    String name = this.OooOOOo.getClass().getName();
                    String connectionResult2 = connectionResult.toString();
                    Log.w("GoogleApiManager", new StringBuilder(((name.length() + 35) + connectionResult2.length())).append("The service for ").append(name).append(" is not available: ").append(connectionResult2).toString());
                    OooOooo(connectionResult, null);
                    return;
                }
            } catch (IllegalStateException e) {
                OooOooo(new ConnectionResult(10), e);
                return;
            }
            o00000 connectionCallbacks = new o00000(this.OooOoOO, this.OooOOOo, this.OooOOo0);
            // The same callbacks are also handed to the OooOo0O helper, which exists whenever
            // OooOOOO() is true.
            if (this.OooOOOo.OooOOOO()) {
                com.google.android.gms.common.internal.Preconditions.checkNotNull(this.OooOo0O).o0O0000o(connectionCallbacks);
            }
            try {
                this.OooOOOo.OooO0oO(connectionCallbacks);
            } catch (SecurityException e) {
                OooOooo(new ConnectionResult(10), e);
            }
        }
    }

    /**
     * Failure handler: stops the helper, clears the stored failure and reports the result to the
     * aggregators. Code 4 fails every call with the hub's OooOo00() status. With an empty queue
     * the result is only stored for the next OooOoo. If an exception was given, every call fails
     * with it.
     */
    public final void OooOooo(ConnectionResult connectionResult, Exception exception) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        if (this.OooOo0O != null) {
            this.OooOo0O.o0oO0O0o();
        }
        OooOoOO();
        OooO_2.OooOoO0(this.OooOoOO).OooO0OO();
        OooO0OO(connectionResult);
        // For clients of type o00Ooo.OooO_2, and unless the code is 24, sets a hub flag and posts
        // message 19 after 300000 ms, which is 300 seconds.
        if ((this.OooOOOo instanceof com.google.android.gms.common.internal.o00Ooo.OooO_2) && connectionResult.getErrorCode() != 24) {
            OooO_2.OooOoo(this.OooOoOO, true);
            OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(OooO_2.OooOOo(this.OooOoOO).obtainMessage(19), 300000);
        }
        if (connectionResult.getErrorCode() == 4) {
            OooO0Oo(OooO_2.OooOo00());
        } else if (this.OooOOOO.isEmpty()) {
            this.OooOoO0 = connectionResult;
        } else {
            if (exception != null) {
                com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
                OooO0o0(null, exception, false);
                return;
            }
            // Kind-2 calls fail first. If calls remain and neither OooOOO0 nor the hub's OooO0oO
            // takes the result, code 18 or an active resume schedules message 9; in every other
            // case all calls fail.
            if (OooO_2.OooO0o0(this.OooOoOO)) {
                OooO0o0(OooO_2.OooOo0(this.OooOOo0, connectionResult), null, true);
                if (this.OooOOOO.isEmpty() || OooOOO0(connectionResult) || this.OooOoOO.OooO0oO(connectionResult, this.OooOo0)) {
                    return;
                }
                if (connectionResult.getErrorCode() == 18) {
                    this.OooOo0o = true;
                }
                if (this.OooOo0o) {
                    OooO_2.OooOOo(this.OooOoOO).sendMessageDelayed(Message.obtain(OooO_2.OooOOo(this.OooOoOO), 9, this.OooOOo0), OooO_2.OooOOO(this.OooOoOO));
                    return;
                } else {
                    OooO0Oo(OooO_2.OooOo0(this.OooOOo0, connectionResult));
                    return;
                }
            }
            OooO0Oo(OooO_2.OooOo0(this.OooOOo0, connectionResult));
        }
    }

    /**
     * Shutdown: fails all calls, cancels pending results, queues an o000O0 for each listener key
     * from an array copy, reports ConnectionResult 4, and signs out a connected client with a
     * listener.
     */
    public final void Oooo0() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        OooO0Oo(OooO_2.OooOOOO);
        this.OooOOo.cancelAll();
        for (OooOOO0_2 listenerKey : (OooOOO0_2[]) this.OooOo00.keySet().toArray(new OooOOO0_2[0])) {
            OooOoo(new o000O0(listenerKey, new com.google.android.gms.tasks.TaskCompletionSource<>()));
        }
        OooO0OO(new ConnectionResult(4));
        if (this.OooOOOo.OooO()) {
            this.OooOOOo.OooO0oo(new oo0o0Oo(this));
        }
    }

    /**
     * Disconnects with a message that names the client and the result, then handles the result
     * like any connection failure.
     */
    public final void Oooo000(ConnectionResult connectionResult) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        String name = this.OooOOOo.getClass().getName();
        String valueOf = String.valueOf(connectionResult);
        this.OooOOOo.OooO0Oo(new StringBuilder(((name.length() + 25) + valueOf.length())).append("onSignInFailed for ").append(name).append(" with ").append(valueOf).toString());
        OooOooo(connectionResult, null);
    }

    public final void Oooo00O(o000OO0O apiResultAggregator) {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        this.OooOOoo.add(apiResultAggregator);
    }

    /**
     * Reconnects only while resuming.
     */
    public final void Oooo00o() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        if (this.OooOo0o) {
            OooOoo0();
        }
    }

    /**
     * Resume timeout: if the hub's OooOOoo check returns 18, calls fail with status 21, otherwise
     * with status 22; the client is then disconnected.
     */
    public final void Oooo0O0() {
        com.google.android.gms.common.internal.Preconditions.checkHandlerThread(OooO_2.OooOOo(this.OooOoOO));
        if (this.OooOo0o) {
            OooOO0O();
            Status status = OooO_2.OooOOoo(this.OooOoOO).OooO0oO(OooO_2.OooOOo0(this.OooOoOO)) == 18 ? new Status(21, "Connection timed out waiting for Google Play services update to complete.") : new Status(22, "API failed to connect while resuming due to an unknown error.");
            OooO0Oo(status);
            this.OooOOOo.OooO0Oo("Timing out connection while resuming.");
        }
    }

    public final boolean Oooo0o() {
        return this.OooOOOo.OooOOOO();
    }

    final boolean Oooo0o0() {
        return this.OooOOOo.OooO();
    }

    /**
     * May be called from any thread; off the handler looper, the work is posted as an o0Oo0oo.
     */
    @Override
    public final void o000000O(int cause) {
        if (Looper.myLooper() == OooO_2.OooOOo(this.OooOoOO).getLooper()) {
            OooO0oo(cause);
        } else {
            OooO_2.OooOOo(this.OooOoOO).post(new o0Oo0oo(this, cause));
        }
    }

    /**
     * Not reposted, so it must be called on the handler thread for the check in OooOooo to pass.
     */
    @Override
    public final void o00000oO(ConnectionResult connectionResult) {
        OooOooo(connectionResult, null);
    }

    /**
     * The Bundle is ignored; off the handler looper, the connected handling is posted as an
     * o0OOO0o.
     */
    @Override
    public final void o0000O0(Bundle bundle) {
        if (Looper.myLooper() == OooO_2.OooOOo(this.OooOoOO).getLooper()) {
            OooO0oO();
        } else {
            OooO_2.OooOOo(this.OooOoOO).post(new o0OOO0o(this));
        }
    }

    /**
     * These static accessors give the Runnables in this package access to private members.
     */
    static com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOOo(o0O0O00 apiConnectionManager) {
        return apiConnectionManager.OooOOOo;
    }

    static void OooOo(o0O0O00 apiConnectionManager, int cause) {
        apiConnectionManager.OooO0oo(cause);
    }

    static ApiKey OooOo00(o0O0O00 apiConnectionManager) {
        return apiConnectionManager.OooOOo0;
    }

    static void OooOo0O(o0O0O00 apiConnectionManager, Status status) {
        apiConnectionManager.OooO0Oo(status);
    }

    static void OooOo0o(o0O0O00 apiConnectionManager) {
        apiConnectionManager.OooO0oO();
    }

    static boolean Oooo0OO(o0O0O00 apiConnectionManager, boolean reschedule) {
        return apiConnectionManager.OooOOO(false);
    }

    public final int OooOOOO() {
        return this.OooOo0;
    }

    final int OooOOOo() {
        return this.OooOoO;
    }

    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOOoo() {
        return this.OooOOOo;
    }

    public final Map<OooOOO0_2<?>, o0000O0O> OooOo0() {
        return this.OooOo00;
    }

    final void OooOooO() {
        this.OooOoO++;
    }
}
