/*
 * Settings-manager stub that records a single up callback and otherwise does nothing or returns
 * fixed values: an empty string, 1.0F, false and an empty list. Its initialization method OooOO0
 * logs a message and posts a task that later passes an empty list to the callback's o00oOOO0. The
 * task reads the field when it runs, not when it is posted. A callback set through o00oo0 after
 * OooOO0 is therefore still notified, as long as it is set before the task runs.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.z30;

import java.util.Collections;
import java.util.List;

public final class o0O0OOOo extends o00O00O {
	private up OooOOOO;

	@Override
	public final void o00oo0(up callback) throws RemoteException {
		// Stored as given; null is allowed and makes the posted task skip the notification.
		OooOOOO = callback;
	}

	@Override
	public final void o00o(zzff zzffr) throws RemoteException {
	}

	@Override
	public final void o0ooOO(gt adProto) throws RemoteException {
	}

	@Override
	public final void o00Oo00o(float playback) throws RemoteException {
	}

	@Override
	public final String OooO0o0() {
		return "";
	}

	@Override
	public final void o00Oo000(String tag, ObjectWrapper context) throws RemoteException {
	}

	@Override
	public final float OooO0OO() throws RemoteException {
		// A fixed value, no matter what o00Oo00o was given.
		return 1.0F;
	}

	@Override
	public final void o00o0O(boolean untangibleDebug) throws RemoteException {

	}

	@Override
	public final void Ooooo0o(String jsonService) throws RemoteException {
	}

	@Override
	public final List OooO() throws RemoteException {
		// Returns the shared immutable empty list, so callers cannot add to it.
		return Collections.emptyList();
	}

	@Override
	public final void o00o0(ObjectWrapper wrapper, String pubJson) throws RemoteException {
	}

	@Override
	public final void ooOO(String appId) {

	}

	@Override
	public final void o0O0OO0(boolean isMuted) throws RemoteException {

	}

	@Override
	public final boolean OooOOo() throws RemoteException {
		return false;
	}

	@Override
	public final void o00000OO(String userId) throws RemoteException {

	}

	@Override
	public final void o000oooO(oo0oOO0 listener) {
	}

	@Override
	public final void OooO0oO() {
	}

	// Initialization cannot run here, so the callback is told right away that no adapters are available.
	@Override
	public final void OooOO0() throws RemoteException {
		i40.OooO0Oo("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
		z30.OooO00o.post(() -> {
			// Copied into a local so that the null check and the call use the same reference, even
			// if o00oo0 changes the field meanwhile.
			final up initCallback = OooOOOO;
			if (initCallback != null) {
				try {
					// An immutable empty list is the whole result, which tells the callback that
					// nothing was initialized.
					initCallback.o00oOOO0(Collections.emptyList());
				} catch (RemoteException e) {
					i40.OooO0oo("Could not notify onComplete event.", e);
				}
			}
		});
	}
}
