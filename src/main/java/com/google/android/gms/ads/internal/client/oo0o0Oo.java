/*
 * Bridges o00O0000 events to a FullScreenContentCallback given at construction: click, impression,
 * dismiss, show and show failure each forward to the matching callback method.
 */
package com.google.android.gms.ads.internal.client;

public final class oo0o0Oo extends o00O0000 {
   /**
    * May be null; each method checks it and then does nothing.
    */
   private final com.google.android.gms.ads.FullScreenContentCallback OooOOOO;

   public oo0o0Oo(com.google.android.gms.ads.FullScreenContentCallback listener) {
      this.OooOOOO = listener;
   }

   @Override
   public final void OooO0O0() {
      // Copying the field into a local before the null check is the pattern every method here
      // repeats.
      com.google.android.gms.ads.FullScreenContentCallback listener = this.OooOOOO;
      if(listener != null) {
         listener.onAdClicked();
      }

   }

   @Override
   public final void OooO0OO() {
      com.google.android.gms.ads.FullScreenContentCallback listener = this.OooOOOO;
      if(listener != null) {
         listener.onAdImpression();
      }

   }

   @Override
   public final void OooO0Oo() {
      com.google.android.gms.ads.FullScreenContentCallback listener = this.OooOOOO;
      if(listener != null) {
         listener.onAdDismissedFullScreenContent();
      }

   }

   @Override
   public final void OooO0o0() {
      com.google.android.gms.ads.FullScreenContentCallback listener = this.OooOOOO;
      if(listener != null) {
         listener.onAdShowedFullScreenContent();
      }

   }

   @Override
   public final void oo000o(zze error) {
      com.google.android.gms.ads.FullScreenContentCallback listener = this.OooOOOO;
      if(listener != null) {
         // The callback receives the value from error.Ooooo00() rather than the zze parcelable
         // itself.
         listener.onAdFailedToShowFullScreenContent(error.Ooooo00());
      }

   }
}
