/*
 * Keeps an ad unit id, a Bundle and a tag from the constructor, but exposes only the ad unit id,
 * through OooO00o.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

public final class o0O00OOO {
	private final String OooO0OO;
	private final String OooO00o;
	private final Bundle OooO0O0;

	public o0O00OOO(String adUnitId, Bundle extras, String tag) {
		this.OooO00o = adUnitId;
		this.OooO0O0 = extras;
		this.OooO0OO = tag;
	}

	public final String OooO00o() {
		return OooO00o;
	}
}
