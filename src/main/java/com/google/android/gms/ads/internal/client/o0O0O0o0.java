/*
 * Runnable that o0O0OO0 posts from its request method; it calls OooOooo(1) on that stub's listener
 * when one is set and passes any RemoteException to i40.OooO0oo.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.i40;

final class o0O0O0o0 implements Runnable {
	final o0O0OO0 OooOOOO;

	o0O0O0o0(o0O0OO0 adLoaderStub) {
		this.OooOOOO = adLoaderStub;
	}

	@Override
	public final void run() {
		if (o0O0OO0.o0O0OOoO(OooOOOO) != null) {
			try {
				o0O0OO0.o0O0OOoO(OooOOOO).OooOooo(1);
			} catch (RemoteException e) {
				i40.OooO0oo("Could not notify onAdFailedToLoad event.", e);
			}
		}
	}
}
