/*
 * Remote interface, an IInterface whose every method declares RemoteException, mixing float and
 * int getters, boolean queries, argument-free actions, a boolean setter for a muted flag, and a
 * setter and getter for an o0O0o callback object.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface o0O00o0 extends IInterface {
	float OooO() throws RemoteException;
	float OooO0OO() throws RemoteException;
	int OooO0o() throws RemoteException;
	float OooO0o0() throws RemoteException;
	o0O0o OooO0oO() throws RemoteException;
	void OooOO0() throws RemoteException;
	void OooOO0o() throws RemoteException;
	boolean OooOOO() throws RemoteException;
	void OooOOO0() throws RemoteException;
	boolean OooOOOo() throws RemoteException;
	boolean OooOOo0() throws RemoteException;
	void o0000oOO(o0O0o callbacks) throws RemoteException;
	void o00o0O(boolean muted) throws RemoteException;
}
