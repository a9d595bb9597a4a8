/*
 * Declares a binder-capable interface: it extends IInterface, and every method throws
 * RemoteException, so each call may cross a process boundary and can fail with that exception
 * instead of returning. Instances are what o000O writes back for transaction codes 1, 2, 10 and
 * 13. The methods group into getters that return values or further interfaces, setters that take a
 * listener or options object, void actions with no arguments, and calls that take a zzl request.
 * The interface itself imposes no call order.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ex;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.sz;

public interface o000O000 extends IInterface {
    zzq OooO() throws RemoteException;

    o00000O0 OooO0oO() throws RemoteException;

    Bundle OooO0oo() throws RemoteException;

    o00OOOOo OooOO0() throws RemoteException;

    o000OO0O OooOO0O() throws RemoteException;

    o0O00o0 OooOO0o() throws RemoteException;

    /**
     * Returns an ObjectWrapper, the same wrapper type that o000O unwraps from incoming binders.
     */
    ObjectWrapper OooOOO0() throws RemoteException;

    String OooOOoo() throws RemoteException;

    String OooOo0() throws RemoteException;

    void OooOoO0() throws RemoteException;

    String OooOoOO() throws RemoteException;

    void Oooo() throws RemoteException;

    void Oooo0() throws RemoteException;

    void OoooOo0() throws RemoteException;

    boolean o00000oo() throws RemoteException;

    void o0000o0(String str) throws RemoteException;

    void o000Oo0(o0O0ooO listener) throws RemoteException;

    void o000o0OO(oo0O listener) throws RemoteException;

    /**
     * Pairs a zzl with an o0000Ooo callback, whereas o0O000o takes the zzl alone and returns a
     * boolean directly.
     */
    void o000oOoo(zzl request, o0000Ooo callback) throws RemoteException;

    void o000oo(o000000 listener) throws RemoteException;

    void o000oo0o(hx creator, String str) throws RemoteException;

    void o00O00Oo(ex listener) throws RemoteException;

    void o00O0O0O(ObjectWrapper wrapper) throws RemoteException;

    void o00O0O0o(String str) throws RemoteException;

    void o00OO0oo(o000OO0O listener) throws RemoteException;

    void o00OOOo0(o00000O0 listener) throws RemoteException;

    void o00OOooO(zzfl options) throws RemoteException;

    void o00Ooo() throws RemoteException;

    void o00o0Oo0(o000OOo0 listener) throws RemoteException;

    void o00o0OoO(zzw options) throws RemoteException;

    /**
     * Accepts the o000O00O interface, which o000O00.o0O0OOoO produces from a raw binder.
     */
    void o00o0oOo(o000O00O listener) throws RemoteException;

    /**
     * Takes a zzq, the same parcelable type that o000O reads for codes 1, 2, 10 and 13.
     */
    void o00oO00o(zzq adSize) throws RemoteException;

    void o00oOoOo(bi listener) throws RemoteException;

    void o00oo0OO(boolean enabled) throws RemoteException;

    boolean o0O000o(zzl request) throws RemoteException;

    void o0O00O(sz listener) throws RemoteException;

    boolean o0O00O0o() throws RemoteException;

    void o0O0O0o(boolean enabled) throws RemoteException;

    void oOO00O(jb listener) throws RemoteException;

    void oooo00o(zzdu options) throws RemoteException;
}
