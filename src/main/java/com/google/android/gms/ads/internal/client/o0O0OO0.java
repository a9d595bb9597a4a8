/*
 * Stub ad loader whose methods mostly do nothing or return null, false or an empty Bundle. Two
 * methods do real work. o00OOOo0 keeps an o00000O0 listener. o0O000o, the request method, logs a
 * message, posts an o0O0O0o0 runnable and returns false at once. That runnable later reads the
 * listener through the static o0O0OOoO accessor and calls OooOooo(1). The failure therefore
 * reaches the listener only after o0O000o has returned, and only if a listener was set before the
 * runnable runs.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ex;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.z30;

public final class o0O0OO0 extends o000 {
	/**
	 * Only this field carries state; the static o0O0OOoO accessor exposes it to o0O0O0o0.
	 */
	private o00000O0 OooOOOO;

	@Override
	public final void o00O00Oo(ex listener) {
	}

	@Override
	public final boolean o00000oo() {
		return false;
	}

	@Override
	public final ObjectWrapper OooOOO0() {
		return null;
	}

	@Override
	public final void o00OOooO(zzfl adOptionsParcel) {
	}

	@Override
	public final void o00OOOo0(o00000O0 listener) {
		this.OooOOOO = listener;
	}

	@Override
	public final void o00O0O0O(ObjectWrapper objectWrapper) {
	}

	@Override
	public final o0O00o0 OooOO0o() {
		return null;
	}

	@Override
	public final void o00oo0OO(boolean isMuted) {
	}

	@Override
	public final zzq OooO() {
		return null;
	}

	@Override
	public final String OooOOoo() {
		return null;
	}

	@Override
	public final void o00o0Oo0(o000OOo0 provider) {
	}

	@Override
	public final void o00oOoOo(bi listener) {
	}

	@Override
	public final void o000oo0o(hx listener, String name) {
	}

	@Override
	public final void o00o0oOo(o000O00O listener) {
	}

	// Without up-to-date Google Play services no ad can load, so the failure is reported asynchronously.
	@Override
	public final boolean o0O000o(zzl adReqParam) {
		i40.OooO0Oo("This app is using a lightweight version of the Google Mobile Ads SDK that requires " +
				"the latest Google Play services to be installed, but Google Play " +
				"services is either missing or out of date.");
		// Posting defers the failure callback until after this method returns, and the request
		// parameter is never read.
		z30.OooO00o.post(new o0O0O0o0(this));
		// The result is false whatever the request contains.
		return false;
	}

	/**
	 * Read by o0O0O0o0 when it runs, not when it is posted, so it sees the latest listener.
	 */
	static o00000O0 o0O0OOoO(o0O0OO0 adLoaderStub) {
		return adLoaderStub.OooOOOO;
	}

	@Override
	public final void Oooo() {

	}

	@Override
	public final void oooo00o(zzdu debugOptions) {

	}

	@Override
	public final void o00O0O0o(String jsonService) {

	}

	@Override
	public final String OooOo0() {
		return null;
	}

	@Override
	public final void OooOoO0() {

	}

	@Override
	public final void o000oo(o000000 callback) {

	}

	@Override
	public final void Oooo0() {

	}

	@Override
	public final void oOO00O(jb listener) {

	}

	@Override
	public final void o0O00O(sz listener) {

	}

	@Override
	public final boolean o0O00O0o() {
		return false;
	}

	@Override
	public final void o0000o0(String userId) {

	}

	@Override
	public final void o000Oo0(o0O0ooO adListener) {

	}

	@Override
	public final void o0O0O0o(boolean untangibleDebug) {

	}

	@Override
	public final o00000O0 OooO0oO() {
		return null;
	}

	@Override
	public final void o00OO0oo(o000OO0O listener) {

	}

	@Override
	public final void o000oOoo(zzl debugAdRequestParcel, o0000Ooo CallbackOfSed) {

	}

	@Override
	public final void o000o0OO(oo0O pubJson) {

	}

	@Override
	public final o00OOOOo OooOO0() {
		return null;
	}

	@Override
	public final String OooOoOO() {
		return null;
	}

	@Override
	public final void OoooOo0() {

	}

	@Override
	public final void o00Ooo() {

	}

	@Override
	public final Bundle OooO0oo() {
		return new Bundle();
	}

	@Override
	public final void o00oO00o(zzq adSizeParcel) {
	}

	@Override
	public final void o00o0OoO(zzw parcel) {
	}

	@Override
	public final o000OO0O OooOO0O() {
		return null;
	}
}
