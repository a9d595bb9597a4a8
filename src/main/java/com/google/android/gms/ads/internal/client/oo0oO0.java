/*
 * Bridges o00000 events to an AdListener: impression, close, click, load, swipe click, open and
 * load failure each forward to the matching AdListener method when a listener was given.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.AdListener;

public final class oo0oO0 extends o00000 {
   private final AdListener OooOOOO;

   public oo0oO0(AdListener callback) {
      this.OooOOOO = callback;
   }

   @Override
   public final void OooO() {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdImpression();
      }

   }

   @Override
   public final void OooO0oo() {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdClosed();
      }

   }

   /**
    * Left empty, so this event never reaches the AdListener.
    */
   @Override
   public final void OooO0o() {
   }

   @Override
   public final void OooO0Oo() {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdClicked();
      }

   }

   @Override
   public final void OooO0oO() {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdLoaded();
      }

   }

   @Override
   public final void OooOO0() {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdSwipeGestureClicked();
      }

   }

   @Override
   public final void OooOO0O() {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         callback.onAdOpened();
      }

   }

   /**
    * The int argument is dropped and nothing is forwarded for this event.
    */
   @Override
   public final void OooOooo(int value) {
   }

   @Override
   public final void OooOo(zze error) {
      AdListener callback = this.OooOOOO;
      if(callback != null) {
         // Load failures are passed as error.OoooooO(), the same conversion oo0ooO uses, while
         // show failures in oo0o0Oo go through Ooooo00().
         callback.onAdFailedToLoad(error.OoooooO());
      }

   }
}
