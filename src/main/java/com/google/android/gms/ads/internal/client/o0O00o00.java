/*
 * Adapts an ek object to MediaContent: both boolean methods forward to ek, and the al object and
 * the ek are returned exactly as passed in.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.i40;

public final class o0O00o00 implements MediaContent {
	private ek OooO00o;
	private al OooO0O0;

	public o0O00o00(ek mediaContent, al callback) {
		this.OooO00o = mediaContent;
		this.OooO0O0 = callback;
	}

	@Override
	public final boolean OooO0O0() {
		try {
			return this.OooO00o.OooOO0();
		}
		catch (RemoteException e) {
			// A failed remote call goes to i40 with an empty message and is read as false, so
			// callers cannot tell it from a real false.
			i40.OooO0o0("", e);
			return false;
		}
	}

	@Override
	public final boolean OooO0OO() {
		try {
			return this.OooO00o.OooOO0o();
		}
		catch (RemoteException e) {
			i40.OooO0o0("", e);
			return false;
		}
	}

	@Override
	public final al OooO00o() {
		return this.OooO0O0;
	}

	public final ek OooO0Oo() {
		return this.OooO00o;
	}
}
