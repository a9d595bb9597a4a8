/*
 * Callback stub handed to the remote service for one getRemoteService request. It holds the client
 * and the service id until the first post-init callback, then passes status, binder, bundle and id
 * to the client's Oooo0oO. Afterwards it drops the client, so a later callback fails the null
 * check. The connection-info variant first passes the zzj to the client, then reuses the plain
 * path with the zzj's bundle.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public final class o000O00O extends o0000oo {
   private OooO0o_2 OooOOOO;
   private final int OooOOOo;

   public o000O00O(OooO0o_2 client, int serviceId) {
      this.OooOOOO = client;
      this.OooOOOo = serviceId;
   }

   @Override
   public final void o00O00o0(int statusCode, Bundle bundle) {
      Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
   }

   @Override
   public final void o00OOOO0(int statusCode, IBinder binder, Bundle bundle) {
      OooO0o_2 client = this.OooOOOO;
      Preconditions.checkNotNull(client, "onPostInitComplete can be called only once per call to getRemoteService");
      client.Oooo0oO(statusCode, binder, bundle, this.OooOOOo);
      // The client reference is released so a second callback fails the check above.
      this.OooOOOO = null;
   }

   @Override
   public final void o00OoO00(int statusCode, IBinder binder, zzj info) {
      OooO0o_2 client = this.OooOOOO;
      Preconditions.checkNotNull(client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
      Preconditions.checkNotNull(info);
      OooO0o_2.Ooooo0o(client, info);
      this.o00OOOO0(statusCode, binder, info.OooOOOO);
   }
}
