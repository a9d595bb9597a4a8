/*
 * Lifecycle-bound error resolver that holds at most one pending failure in an AtomicReference.
 * OooOOoo stores a failure only when none is pending and posts an o000OO00 to the main looper;
 * that task starts a resolution or dialog whose outcome comes back through OooO0o0 with request
 * code 1 or 2. Success clears the slot and calls OooOOO; failure clears it and calls OooOOO0 with
 * the result and client id. The pending failure is saved to and restored from a Bundle, and
 * OooOOOo records whether OooOO0 or OooOO0O ran last.
 */
package com.google.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A utility base class for LifecycleCallback implementations which launch UIs
 * for resolving errors as they arise.
 */
public abstract class o000OOo0 extends LifecycleCallback implements DialogInterface.OnCancelListener {

    /**
     * Handler on the main looper, so posted o000OO00 tasks run on the UI thread.
     */
    private final Handler OooOOo = new ipc.base.CallbackHandler(Looper.getMainLooper());
    protected final com.google.android.gms.common.OooO0OO_2 OooOOoo;
    /**
     * Read by the posted o000OO00, which does nothing while it is false.
     */
    protected volatile boolean OooOOOo;
    /**
     * The single pending failure; null means none, and compareAndSet in OooOOoo drops new failures
     * while one is pending.
     */
    protected final AtomicReference<o000O0O0> OooOOo0 = new AtomicReference<>(null);

    static void OooOOo(o000OOo0 callback) {
        callback.OooOOOO();
    }

    /**
     * Both completion helpers clear the slot before calling the subclass, so a failure reported
     * from inside that callback can be queued again.
     */
    private final void OooOO0o(ConnectionResult result, int clientId) {
        this.OooOOo0.set(null);
        this.OooOOO0(result, clientId);
    }

    private final void OooOOOO() {
        this.OooOOo0.set(null);
        this.OooOOO();
    }

    @Override
    public final void OooO0o(Bundle bundle) {
        super.OooO0o(bundle);
        // A bundle saved with resolving_error true restores the failure, with the client id
        // defaulting to -1; any other non-null bundle clears the slot.
        if (bundle != null) {
            o000O0O0 resolution = null;
            if (bundle.getBoolean("resolving_error", false)) {
                var connectionResult = new ConnectionResult(bundle.getInt("failed_status"), (PendingIntent) bundle.getParcelable("failed_resolution"));
                var clientId = bundle.getInt("failed_client_id", -1);
                resolution = new o000O0O0(connectionResult, clientId);
            }
            this.OooOOo0.set(resolution);
        }
    }

    @Override
    public final void OooO0o0(int requestCode, int resultCode, Intent data) {
        var result = OooOOo0.get();
        // Request code 1 is the resolution activity: -1 (RESULT_OK) counts as resolved, 0
        // (RESULT_CANCELED) reports the intent's detail code or 13, and any other result code
        // falls through to re-report the stored failure.
        switch (requestCode) {
            case 1:
                if (resultCode == -1) {
                    this.OooOOOO();
                    return;
                }
                if (resultCode != 0)
                    break;
                if (result == null) {
                    return;
                }
                var errorDetail = 13;
                if (data != null)
                    errorDetail = data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                // Example: a cancelled resolution with no intent reports ConnectionResult(13,
                // null, stored result's text) with the stored client id.
                this.OooOO0o(new ConnectionResult(errorDetail, null, result.OooO0O0().toString()), o000OOo0.OooOOOo(result));
                return;
            case 2:
                // Request code 2 re-checks availability: 0 counts as resolved, a stored and
                // current code of 18 keeps the failure pending without a report, and anything else
                // re-reports it.
                var availability = OooOOoo.OooO0oO(this.OooO0O0());
                if (availability == 0) {
                    this.OooOOOO();
                    return;
                }
                if (result == null) {
                    return;
                }
                if (result.OooO0O0().getErrorCode() == 18 && availability == 18) {
                    return;
                }
                break;
        }
        // Other request codes also land here and re-report the stored failure when one exists.
        if (result == null)
            return;
        this.OooOO0o(result.OooO0O0(), result.OooO00o());
    }

    @Override
    public final void OooO(Bundle bundle) {
        // Writes the four keys only while a failure is pending, matching what OooO0o reads back.
        super.OooO(bundle);
        var result = OooOOo0.get();
        if (result == null)
            return;
        bundle.putBoolean("resolving_error", true);
        bundle.putInt("failed_client_id", result.OooO00o());
        bundle.putInt("failed_status", result.OooO0O0().getErrorCode());
        bundle.putParcelable("failed_resolution", result.OooO0O0().getResolution());
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Dialog cancellation reports code 13, with client id -1 if no failure is pending.
        this.OooOO0o(new ConnectionResult(13, null), o000OOo0.OooOOOo(this.OooOOo0.get()));
    }

    @Override
    public void OooOO0() {
        super.OooOO0();
        OooOOOo = true;
    }

    @Override
    public void OooOO0O() {
        super.OooOO0O();
        OooOOOo = false;
    }

    protected abstract void OooOOO();

    protected abstract void OooOOO0(ConnectionResult result, int clientId);

    /**
     * When a failure is already pending, the new one is dropped and nothing is posted; two
     * failures reported back to back post only the first.
     */
    public final void OooOOoo(ConnectionResult result, int clientId) {
        var pendingResult = new o000O0O0(result, clientId);
        if (this.OooOOo0.compareAndSet(null, pendingResult)) {
            this.OooOOo.post(new o000OO00(this, pendingResult));
        }
    }

    /**
     * Maps a missing pending failure to client id -1.
     */
    private static final int OooOOOo(o000O0O0 result) {
        if (result == null) {
            return -1;
        }
        return result.OooO00o();
    }

    static void OooOOo0(o000OOo0 callback, ConnectionResult result, int clientId) {
        callback.OooOO0o(result, clientId);
    }

    o000OOo0(OooOO0O_2 fragment, com.google.android.gms.common.OooO0OO_2 apiAvailability) {
        super(fragment);
        this.OooOOoo = apiAvailability;
    }
}
