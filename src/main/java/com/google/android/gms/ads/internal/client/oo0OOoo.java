/*
 * A kk implementation in which every override does nothing, giving callers an object that accepts
 * each call without effect.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.kk;

public final class oo0OOoo extends kk {
   @Override
   public final void o000O0o(ek value) {
   }

   @Override
   public final void o00000O0(ObjectWrapper wrapper) {
   }

   @Override
   public final synchronized void o0O0O0oo(ObjectWrapper wrapper) {
   }

   @Override
   public final void o0O0ooO(ObjectWrapper wrapper, int value) {
   }

   @Override
   public final ObjectWrapper OooOo0o(String value) throws RemoteException {
      // Callers get null rather than a wrapped object for any input string, so they must handle
      // the null case.
      return null;
   }

   @Override
   public final void o00oo0Oo(ObjectWrapper wrapper) {
   }

   @Override
   public final void oo00oO(ObjectWrapper wrapper) throws RemoteException {
   }

   @Override
   public final void OooO0Oo() throws RemoteException {
   }

   @Override
   public final void o00oOO(String value, ObjectWrapper wrapper) throws RemoteException {
   }
}
