/*
 * Calls of the IClientApi remote interface, which hand out other remote objects: ad managers, an
 * ad loader builder, a settings manager and several further handles. Each is built from one to
 * three ObjectWrapper arguments. o000O0O0 is a Binder proxy for this interface.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.yo;

public interface o000OO00 extends IInterface {

    vw o0000Ooo(ObjectWrapper objectWrapper) throws RemoteException;

    d00 o000o0oo(ObjectWrapper objectWrapper, String str, gt provider, int packageVersion) throws RemoteException;

    o00OOO0 o00O000(ObjectWrapper objectWrapper, gt provider, int packageVersion) throws RemoteException;

    y20 o00O0OOO(ObjectWrapper objectWrapper, gt provider, int packageVersion) throws RemoteException;

    /**
     * Four methods return o000O000. This one, the next one and o00oO0O0 share a signature, and
     * o00OoOoO differs by taking no gt provider.
     */
    o000O000 o00O0Ooo(ObjectWrapper wrapper, zzq size, String str, gt provider, int packageVersion) throws RemoteException;

    o000O000 o00OO0o(ObjectWrapper wrapper, zzq size, String str, gt provider, int packageVersion) throws RemoteException;

    mk o00OoOo0(ObjectWrapper firstWrapper, ObjectWrapper secondWrapper) throws RemoteException;

    o000O000 o00OoOoO(ObjectWrapper wrapper, zzq size, String str, int packageVersion) throws RemoteException;

    /**
     * Takes three wrappers, one more than o00OoOo0; they are told apart only by position.
     */
    rk o00OoOoo(ObjectWrapper firstWrapper, ObjectWrapper secondWrapper, ObjectWrapper thirdWrapper) throws RemoteException;

    pz o00o0000(ObjectWrapper wrapper, gt provider, int packageVersion) throws RemoteException;

    o000OO o00o0oOO(ObjectWrapper objectWrapper, String str, gt provider, int packageVersion) throws RemoteException;

    o000O000 o00oO0O0(ObjectWrapper wrapper, zzq size, String str, gt provider, int packageVersion) throws RemoteException;

    nw o00ooO0(ObjectWrapper wrapper, gt provider, int packageVersion) throws RemoteException;

    /**
     * The only method with an options object after the int.
     */
    ap o0O0o(ObjectWrapper wrapper, gt provider, int packageVersion, yo options) throws RemoteException;

    oOO00O o0ooOoO(ObjectWrapper wrapper, int packageVersion) throws RemoteException;
}
