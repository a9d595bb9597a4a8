// Stand-in for the ads SDK's IAdOverlay binder stub base (play-services-ads), not served here: the
// activity lifecycle calls that the tree's ad overlays (overlay/o00O0O, overlay/o000000) answer.
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import ipc.base.BinderStub;

public abstract class uw extends BinderStub {
    public uw() {
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    public abstract void OooO0oO() throws RemoteException;

    public abstract void OooOOO() throws RemoteException;

    public abstract void OooOOOO() throws RemoteException;

    public abstract void OooOOo() throws RemoteException;

    public abstract void OooOOo0() throws RemoteException;

    public abstract void OooOOoo() throws RemoteException;

    public abstract void OooOoO() throws RemoteException;

    public abstract void OooOoO0() throws RemoteException;

    public abstract void OooOoOO() throws RemoteException;

    public abstract boolean Oooo0O0() throws RemoteException;

    public abstract void o000000o(Bundle bundle) throws RemoteException;

    public abstract void o000OOo(ObjectWrapper wrapper) throws RemoteException;

    public abstract void o00O000o(int requestCode, int resultCode, Intent data) throws RemoteException;

    public abstract void o00O0o(int requestCode, String[] permissions, int[] grantResults) throws RemoteException;

    public abstract void o00Ooo0o(Bundle bundle) throws RemoteException;
}
