package com.google.android.gms.ads.internal.client;

/**
 * Delivers the stored payload on success and the error text on failure.
 */
public final class oo0ooO extends o00000OO {
   private final Object OooOOOo;
   private final com.google.android.gms.ads.OooO0o_2 OooOOOO;

   public oo0ooO(com.google.android.gms.ads.OooO0o_2 callback, Object payload) {
      this.OooOOOO = callback;
      this.OooOOOo = payload;
   }

   @Override
   public final void OooO0Oo() {
      com.google.android.gms.ads.OooO0o_2 callback = this.OooOOOO;
      if(callback != null) {
         Object payload = this.OooOOOo;
         // A null payload suppresses the success call entirely, and no other event is sent in its
         // place.
         if(payload != null) {
            callback.OooO0O0(payload);
         }
      }

   }

   @Override
   public final void o0O0O00(zze error) {
      com.google.android.gms.ads.OooO0o_2 callback = this.OooOOOO;
      if(callback != null) {
         // Only the callback is null-checked, so error must be non-null.
         callback.OooO00o(error.OoooooO());
      }

   }
}
