/*
 * Immutable pair of strings set in the constructor: OooO0OO returns the first and OooO0o0 the
 * second, unchecked, so a null passes through unchanged.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public final class o0O00OO extends o00O0O0 {
	private final String OooOOOO;
	private final String OooOOOo;

	public o0O00OO(String major, String minor) {
		this.OooOOOO = major;
		this.OooOOOo = minor;
	}

	@Override
	public final String OooO0OO() throws RemoteException {
		return this.OooOOOO;
	}

	@Override
	public final String OooO0o0() throws RemoteException {
		return this.OooOOOo;
	}
}
