/*
 * Binder interface with one remote call taking an al and a String.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface ll extends IInterface {
    void o0000O(al callback, String adRequest) throws RemoteException;
}
