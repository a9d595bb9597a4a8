/*
 * Runnable that takes an o0O0oo0o loader and reaches the o0O0O0Oo it references. If that object
 * holds an o00000O0 listener, it calls OooOooo(1) on it; a RemoteException goes to i40.OooO0oo and
 * is not rethrown.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.i40;

final class o0O0O0O implements Runnable {
	final o0O0oo0o OooOOOO;

	o0O0O0O(o0O0oo0o loader) {
		this.OooOOOO = loader;
	}

	@Override
	public final void run() {
		if (o0O0O0Oo.o0O0OOoO(this.OooOOOO.OooOOOO) != null) {
			try {
				o0O0O0Oo.o0O0OOoO(this.OooOOOO.OooOOOO).OooOooo(1);
			}
			catch (RemoteException remoteException) {
				i40.OooO0oo("Could not notify onAdFailedToLoad event.", remoteException);
			}
		}
	}
}
