/*
 * Delivers a preset payload or a load error to an AdLoadCallback given at construction.
 */
package com.google.android.gms.ads.internal.client;

public final class oo0ooO extends o00000OO {
   private final Object OooOOOo;
   private final com.google.android.gms.ads.AdLoadCallback OooOOOO;

   public oo0ooO(com.google.android.gms.ads.AdLoadCallback callback, Object payload) {
      this.OooOOOO = callback;
      this.OooOOOo = payload;
   }

   @Override
   public final void OooO0Oo() {
      com.google.android.gms.ads.AdLoadCallback callback = this.OooOOOO;
      if(callback != null) {
         Object payload = this.OooOOOo;
         // Success is reported only when both callback and payload are non-null; with a null
         // payload onAdLoaded is skipped without any other signal.
         if(payload != null) {
            callback.onAdLoaded(payload);
         }
      }

   }

   @Override
   public final void o0O0O00(zze error) {
      com.google.android.gms.ads.AdLoadCallback callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdFailedToLoad(error.OoooooO());
      }

   }
}
