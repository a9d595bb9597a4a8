/*
 * Binder-facing contract whose setters take strings, floats, booleans, wrapped objects,
 * parcelables and handlers, and whose getters return a float, a list, a boolean and a string.
 * Every method declares RemoteException because a proxy may carry each call across processes.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.up;

import java.util.List;

public interface oOO00O extends IInterface {
   void Ooooo0o(String value) throws RemoteException;

   void o00000OO(String value) throws RemoteException;

   /**
    * Takes an oo0oOO0, whose only method receives a zze error parcelable.
    */
   void o000oooO(oo0oOO0 listener) throws RemoteException;

   void o00Oo000(String value, ObjectWrapper wrapper) throws RemoteException;

   void o00Oo00o(float value) throws RemoteException;

   void OooO0oO() throws RemoteException;

   void o00o(zzff parcelable) throws RemoteException;

   void o00o0O(boolean flag) throws RemoteException;

   float OooO0OO() throws RemoteException;

   /**
    * Returns a raw List, so the element type is not checked at compile time.
    */
   List OooO() throws RemoteException;

   boolean OooOOo() throws RemoteException;

   void OooOO0() throws RemoteException;

   void o00oo0(up handler) throws RemoteException;

   void o0ooOO(gt provider) throws RemoteException;

   void ooOO(String value) throws RemoteException;

   void o0O0OO0(boolean flag) throws RemoteException;

   String OooO0o0() throws RemoteException;

   void o00o0(ObjectWrapper wrapper, String value) throws RemoteException;
}
