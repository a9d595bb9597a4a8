/*
 * Builder stub that accepts every configuration call but keeps only the o00000O0 listener passed
 * to o00ooOO0; every other setter is empty. OooO0OO and o0O0OOoo each create a new o0O0oo0o bound
 * to this builder. o0O0O0O, which takes such a loader, reads the kept listener back through the
 * static o0O0OOoO accessor to report code 1. If no listener was set by the time that runnable
 * runs, the report is skipped.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.ol;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzbla;

public final class o0O0O0Oo extends o0000O0O {
	private o00000O0 OooOOOO;

	@Override
	public final void o00oOoO(el listener) throws RemoteException {
	}

	@Override
	public final void o0O00o0o(PublisherAdViewOptions publisherAdViewOptions) throws RemoteException {
	}

	@Override
	public final void o00ooOO0(o00000O0 listener) throws RemoteException {
		this.OooOOOO = listener;
	}

	@Override
	public final void o00o0o0o(sl listener, zzq adSize) throws RemoteException {
	}

	@Override
	public final void o00OOOoO(vl listener) throws RemoteException {
	}

	@Override
	public final void o00ooOoo(String string, ol listener, ll otherListener) throws RemoteException {
	}

	@Override
	public final void o000oo0O(hl listener) throws RemoteException {
	}

	@Override
	public final void o00ooOo0(hq listener) throws RemoteException {
	}

	@Override
	public final void o0O0oo0o(AdManagerAdViewOptions adManagerAdViewOptions) throws RemoteException {
	}

	@Override
	public final void o0(o000OOo0 provider) throws RemoteException {
	}

	@Override
	public final void o00OOOOo(zzbek parcel) throws RemoteException {
	}

	@Override
	public final void o000Oooo(zzbla parcel) throws RemoteException {
	}

	@Override
	public final o0000oo OooO0OO() throws RemoteException {
		// A new loader on each call, with null as its second constructor argument; o0O0OOoo below
		// does the same without declaring RemoteException.
		return new o0O0oo0o(this, null);
	}

	public final o0000oo o0O0OOoo() {
		return new o0O0oo0o(this, null);
	}

	/**
	 * Static accessor for the private listener field, used by o0O0O0O through the loader's
	 * reference to this builder.
	 */
	static o00000O0 o0O0OOoO(o0O0O0Oo builder) {
		return builder.OooOOOO;
	}
}
