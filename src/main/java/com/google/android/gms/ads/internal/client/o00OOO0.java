/*
 * One-call contract for IOutOfContextTester that takes a string and two wrappers; o00OO sends the
 * call and o00OOO00 receives it.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface o00OOO0 extends IInterface {
    void o00o0OO0(String str, ObjectWrapper wrapper, ObjectWrapper otherWrapper) throws RemoteException;
}
