/*
 * Hosts an overlay in an activity and passes that activity's lifecycle events on to the listeners
 * in the AdOverlayInfoParcel. At creation, o00Ooo0o either finishes the activity or reports the
 * open and calls OooO00o_2.OooO0O0, finishing if that returns false. A resumed flag is saved into
 * the state bundle, so an activity that is re-created after it had resumed finishes instead of
 * reopening. A second resume also finishes the activity. When pause, stop or destroy find the
 * activity finishing, the close is reported through OooO0O0.
 */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.ads.internal.client.o0OO00O;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.cz0;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.uw;

public final class o000000 extends uw {
    /**
     * Set on the first resume and saved under the hasResumed key.
     */
    private boolean OooOOo0 = false;
    /**
     * Lets OooO0O0 send the close code to the listener no more than once.
     */
    private boolean OooOOo = false;
    private final Activity OooOOOo;
    private final AdOverlayInfoParcel OooOOOO;
    /**
     * Set by OooOoO0; once it is true, creation no longer requests the window feature.
     */
    private boolean OooOOoo = false;

    public o000000(Activity activity, AdOverlayInfoParcel overlayInfo) {
        this.OooOOOO = overlayInfo;
        this.OooOOOo = activity;
    }

    // Notifies the listener of the close only once.
    private final synchronized void OooO0O0() {
        // Because the method is synchronized, the check and the set happen together, so concurrent
        // callers cannot both get past the check.
        if (!this.OooOOo) {
            oo000o overlayListener = this.OooOOOO.OooOOo0;
            if (overlayListener != null) {
                overlayListener.o000000O(4);
            }
            this.OooOOo = true;
        }
    }

    @Override
    public final void OooOoO() throws RemoteException {
        // Only a finishing activity counts as closed, so a pause that keeps the activity alive
        // reports nothing.
        if (this.OooOOOo.isFinishing()) {
            OooO0O0();
        }
    }

    @Override
    public final void OooOoOO() throws RemoteException {
    }

    @Override
    public final void OooOoO0() throws RemoteException {
        this.OooOOoo = true;
    }

    @Override
    public final void o000000o(Bundle bundle) throws RemoteException {
        // Saves whether a resume has happened, so that o00Ooo0o can detect a re-creation after it.
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.OooOOo0);
    }

    @Override
    public final boolean Oooo0O0() throws RemoteException {
        return false;
    }

    @Override
    public final void o000OOo(ObjectWrapper wrapper) throws RemoteException {
    }

    @Override
    public final void o00O000o(int requestCode, int resultCode, Intent data) throws RemoteException {
    }

    @Override
    public final void o00O0o(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public final void o00Ooo0o(Bundle bundle) {
        oo000o overlayListener;
        ug flag = ch.o0OO0o0O;
        // Feature 1 is Window.FEATURE_NO_TITLE. It is requested only when the flag read through
        // o0OO00O is on and OooOoO0 has not run.
        if (((Boolean) o0OO00O.OooO0OO().OooO0O0(flag)).booleanValue() && !this.OooOOoo) {
            this.OooOOOo.requestWindowFeature(1);
        }
        boolean resumedBefore = false;
        // A null bundle means a fresh launch. A bundle with hasResumed true means the activity was
        // re-created after it had already resumed.
        if (bundle != null && bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false)) {
            resumedBefore = true;
        }
        AdOverlayInfoParcel adOverlayInfoParcel = this.OooOOOO;
        // Both the missing-info case and the already-resumed case end the activity without
        // notifying anyone.
        if (adOverlayInfoParcel == null) {
            this.OooOOOo.finish();
        } else if (resumedBefore) {
            this.OooOOOo.finish();
        } else {
            // Open notifications are sent only on a fresh launch, so a re-creation before any
            // resume does not report the open twice.
            if (bundle == null) {
                com.google.android.gms.ads.internal.client.OooO00o_2 clientListener = adOverlayInfoParcel.OooOOOo;
                if (clientListener != null) {
                    clientListener.o0ooOO0();
                }
                cz0 overlayReporter = this.OooOOOO.Oooo0;
                if (overlayReporter != null) {
                    overlayReporter.o00000O();
                }
                // The opened callback is skipped if there is no intent, if the
                // shouldCallOnOverlayOpened extra is false, or if no listener is set; a missing
                // extra counts as true.
                if (!(this.OooOOOo.getIntent() == null || !this.OooOOOo.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true) || (overlayListener = this.OooOOOO.OooOOo0) == null)) {
                    overlayListener.o0oO0O0o();
                }
            }
            com.google.android.gms.ads.internal.o00Ooo.OooOO0();
            Activity hostActivity = this.OooOOOo;
            AdOverlayInfoParcel currentInfo = this.OooOOOO;
            zzc launchInfo = currentInfo.OooOOOO;
            // Receives the activity, the parcel's launch info, the parcel's OooOo0o and the launch
            // info's own OooOo0o; a false result finishes the activity.
            if (!OooO00o_2.OooO0O0(hostActivity, launchInfo, currentInfo.OooOo0o, launchInfo.OooOo0o)) {
                this.OooOOOo.finish();
            }
        }
    }

    @Override
    public final void OooOOO() throws RemoteException {
        // The listener gets o00Oo0o on every call, before the finishing check.
        oo000o overlayListener = this.OooOOOO.OooOOo0;
        if (overlayListener != null) {
            overlayListener.o00Oo0o();
        }
        if (this.OooOOOo.isFinishing()) {
            OooO0O0();
        }
    }

    @Override
    public final void OooOOOO() throws RemoteException {
        if (this.OooOOOo.isFinishing()) {
            OooO0O0();
        }
    }

    @Override
    public final void OooOOo() throws RemoteException {
        oo000o overlayListener = this.OooOOOO.OooOOo0;
        if (overlayListener != null) {
            overlayListener.o00oOOOo();
        }
    }

    @Override
    public final void OooOOo0() throws RemoteException {
    }

    @Override
    public final void OooOOoo() throws RemoteException {
        // For example, the first call sets OooOOo0 and fires o0O0000o, and any later call finishes
        // the activity instead.
        if (this.OooOOo0) {
            this.OooOOOo.finish();
            return;
        }
        this.OooOOo0 = true;
        oo000o overlayListener = this.OooOOOO.OooOOo0;
        if (overlayListener != null) {
            overlayListener.o0O0000o();
        }
    }

    @Override
    public final void OooO0oO() throws RemoteException {
    }
}
