/*
 * Declares a Binder interface with two remote calls, one returning an int and one an
 * ObjectWrapper.
 */
package com.google.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface ICertData extends IInterface {
    int OooO0Oo() throws RemoteException;
    ObjectWrapper OooO0oo() throws RemoteException;
}
