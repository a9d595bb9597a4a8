/*
 * Receives a completion call with a list, updates state on the outer o0O00O while holding the lock
 * object it supplies, and then notifies waiting StateListeners. The pending listener list is
 * copied and cleared inside the lock. The listener calls run after the lock is released, and each
 * gets the same StateEvent built from the list.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.availability.StateEvent;
import com.google.android.gms.ads.availability.StateListener;
import com.google.android.gms.internal.ads.tp;

import java.util.ArrayList;
import java.util.List;

final class o0O00O0o extends tp {
	final o0O00O OooOOOO;

	/**
	 * The second argument is accepted but never stored.
	 */
	o0O00O0o(o0O00O outer, o0OoO00O emptyClientHolder) {
		this.OooOOOO = outer;
	}

	// Marks initialization as finished, then hands the status to every listener that was waiting.
	@Override
	public final void o00oOOO0(List nativeAdData) throws RemoteException {
		List copyOfListeners;
		synchronized (o0O00O.OooO0oO(this.OooOOOO)) {
			o0O00O.OooOO0(this.OooOOOO, false);
			o0O00O.OooO(this.OooOOOO, true);
			copyOfListeners = new ArrayList<>(o0O00O.OooO0oo(this.OooOOOO));
			o0O00O.OooO0oo(this.OooOOOO).clear();
		}
		StateEvent initializationStatus = o0O00O.OooO0Oo(nativeAdData);
		int size = copyOfListeners.size();
		for (int i = 0; i < size; ++i) {
			StateListener initializationListener = (StateListener) copyOfListeners.get(i);
			initializationListener.onStateChanged(initializationStatus);
		}
	}
}
