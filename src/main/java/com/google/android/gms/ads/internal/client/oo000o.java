/*
 * Hands out ad-related objects by building a small creator object for each request, passing this
 * instance into it, and casting whatever that creator's OooO0Oo returns to the requested type.
 * Creators read the injected factories back through the package-level static accessors, and one of
 * them may store a ux in the only mutable field. Only the Activity path reads a flag from the
 * launching intent; every other path passes false. OooOOo0 reports a fallback event as a string
 * bundle.
 */
package com.google.android.gms.ads.internal.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.r00;
import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.ux;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.y20;

public final class oo000o {
   private final o0OO0 OooO00o;
   private final fm OooO0Oo;
   private final r00 OooO0o0;
   private final rw OooO0o;
   private final o0O00oO0 OooO0OO;
   private final gm OooO0oO;
   private final o0OO00OO OooO0O0;
   /**
    * Starts null and is assigned only through OooOOOo and read through OooOOO0, so a value stored
    * by one creator is seen by later calls on this instance.
    */
   private ux OooO0oo;

   public final o000OO OooO0OO(Context context, String value, gt provider) {
      // The result is cast, so a creator that yields a different type fails with
      // ClassCastException at this call.
      return (o000OO)(new Oooo0(this, context, value, provider)).OooO0Oo(context, false);
   }

   public final o000O000 OooO0Oo(Context context, zzq adSize, String value, gt provider) {
      return (o000O000)(new OooOOOO(this, context, adSize, value, provider)).OooO0Oo(context, false);
   }

   public final o00OOO0 OooO0o(Context context, gt provider) {
      return (o00OOO0)(new OooO0o_2(this, context, provider)).OooO0Oo(context, false);
   }

   public final o000O000 OooO0o0(Context context, zzq adSize, String value, gt provider) {
      return (o000O000)(new OooOo(this, context, adSize, value, provider)).OooO0Oo(context, false);
   }

   public final mk OooO0oo(Context context, FrameLayout firstLayout, FrameLayout secondLayout) {
      return (mk)(new o00Oo0(this, firstLayout, secondLayout, context)).OooO0Oo(context, false);
   }

   public final nw OooOO0(Context context, gt provider) {
      return (nw)(new OooOOO0_2(this, context, provider)).OooO0Oo(context, false);
   }

   public final vw OooOO0o(Activity activity) {
      o00oO0o creator = new OooO0O0_2(this, activity);
      // Defaults to false, so a missing extra behaves like an explicit false: an intent without
      // the extra logs a message and passes false, while one carrying true passes true.
      boolean useClientJar = false;
      Intent intent = activity.getIntent();
      if(!intent.hasExtra("com.google.android.gms.ads.internal.overlay.useClientJar")) {
         i40.OooO0Oo("useClientJar flag not found in activity intent extras.");
      } else {
         useClientJar = intent.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false);
      }

      return (vw)creator.OooO0Oo(activity, useClientJar);
   }

   public final d00 OooOOO(Context context, String value, gt provider) {
      return (d00)(new o00Ooo(this, context, value, provider)).OooO0Oo(context, false);
   }

   public final y20 OooOOOO(Context context, gt provider) {
      return (y20)(new OooOO0_2(this, context, provider)).OooO0Oo(context, false);
   }

   /**
    * Static so creators can call it without an instance; the bundle always carries the same action
    * value, and only the flow string varies per caller.
    */
   static void OooOOo0(Context context, String flow) {
      Bundle bundle = new Bundle();
      bundle.putString("action", "no_ads_fallback");
      bundle.putString("flow", flow);
      o0ooOOo.OooO0O0().OooOOOo(context, o0ooOOo.OooO0OO().OooOOOO, "gmob-apps", bundle, true);
   }

   public oo000o(o0OO0 inspectorFactory, o0OO00OO loaderFactory, o0O00oO0 searchFactory, fm bannerFactory, r00 interstitialFactory, rw appEventFactory, gm videoFactory) {
      this.OooO00o = inspectorFactory;
      this.OooO0O0 = loaderFactory;
      this.OooO0OO = searchFactory;
      this.OooO0Oo = bannerFactory;
      this.OooO0o0 = interstitialFactory;
      this.OooO0o = appEventFactory;
      this.OooO0oO = videoFactory;
   }

   /**
    * Package-level static accessors that let the creator objects built above reach this instance's
    * private fields.
    */
   static fm OooO(oo000o instance) {
      return instance.OooO0Oo;
   }

   static o0OO00OO OooO00o(oo000o instance) {
      return instance.OooO0O0;
   }

   static o0OO0 OooO0O0(oo000o instance) {
      return instance.OooO00o;
   }

   static o0O00oO0 OooO0oO(oo000o instance) {
      return instance.OooO0OO;
   }

   static rw OooOO0O(oo000o instance) {
      return instance.OooO0o;
   }

   static ux OooOOO0(oo000o instance) {
      return instance.OooO0oo;
   }

   static void OooOOOo(oo000o instance, ux overlay) {
      instance.OooO0oo = overlay;
   }
}
