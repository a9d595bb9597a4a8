/*
 * Calls of the IAdLoaderBuilder remote interface: OooO0OO is the only one that returns a value, an
 * o0000oo, and the other twelve take listeners, a callback, option objects or a provider and
 * return nothing. o000O0O0 returns objects of this type, either a local one or an o0000O0 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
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

public interface o000OO extends IInterface {
    o0000oo OooO0OO() throws RemoteException;
    void o00OOOoO(vl listener) throws RemoteException;
    void o00ooOO0(o00000O0 callback) throws RemoteException;
    void o00oOoO(el listener) throws RemoteException;
    void o0O00o0o(PublisherAdViewOptions options) throws RemoteException;
    void o00ooOo0(hq listener) throws RemoteException;
    /**
     * The only method that pairs a listener with a zzq size, the same size type the IAdManager
     * factories send.
     */
    void o00o0o0o(sl listener, zzq size) throws RemoteException;
    void o000oo0O(hl listener) throws RemoteException;
    void o00ooOoo(String name, ol listener, ll click) throws RemoteException;
    void o000Oooo(zzbla nativeAdOptions) throws RemoteException;
    void o0O0oo0o(AdManagerAdViewOptions options) throws RemoteException;
    void o0(o000OOo0 provider) throws RemoteException;
    void o00OOOOo(zzbek options) throws RemoteException;
}
