/*
 * Remote callback interface, an IInterface with four argument-free notifications and one that
 * takes a muted flag; o0O00o0 stores and returns objects of this type.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o0O0o extends IInterface {
	void OooO() throws RemoteException;
	void OooO0OO() throws RemoteException;
	void OooO0o() throws RemoteException;
	void OooO0oO() throws RemoteException;
	void o00000o0(boolean isMuted) throws RemoteException;
}
