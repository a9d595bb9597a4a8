// Stand-in for the ads SDK's base of an ad-manager helper (play-services-ads), not served here: the
// calls that the tree's no-op implementation client/oo0OOoo answers.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public abstract class kk {
    public abstract void o000O0o(ek listener) throws RemoteException;

    public abstract void o00000O0(ObjectWrapper wrapper) throws RemoteException;

    public abstract void o0O0O0oo(ObjectWrapper wrapper) throws RemoteException;

    public abstract void o0O0ooO(ObjectWrapper wrapper, int value) throws RemoteException;

    public abstract ObjectWrapper OooOo0o(String value) throws RemoteException;

    public abstract void o00oo0Oo(ObjectWrapper wrapper) throws RemoteException;

    public abstract void oo00oO(ObjectWrapper wrapper) throws RemoteException;

    public abstract void OooO0Oo() throws RemoteException;

    public abstract void o00oOO(String value, ObjectWrapper wrapper) throws RemoteException;
}
