/*
 * Starts a load that ends in mx.OooO0O0(listener), either inline on the caller's thread or through
 * an OooO0OO_2 posted to an executor. It also wraps an o0O00OOO whose string it exposes through
 * OooO0O0.
 */
package com.google.android.gms.ads.o0ooOoO;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.o0O00OOO;
import com.google.android.gms.ads.internal.client.o0OO00O;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.mx;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.vi;

public class OooO00o_2 {
  private final o0O00OOO OooO00o;

  public OooO00o_2(o0O00OOO abstractInfo) {
    this.OooO00o = abstractInfo;}

  /**
   * Delegates straight to the wrapped object, with no caching.
   */
  public String OooO0O0 () {
    return this.OooO00o.OooO00o ();}

  public static void OooO00o (
      Context context,
      com.google.android.gms.ads.OooO0O0_2 adManagerRequest,
      AdRequest requestHelper,
      OooO0O0_2 adLoadListener) {
    // This entry point always passes null as the ad unit id.
    OooO00o_2.OooO0OO (
        context, adManagerRequest, requestHelper, null, adLoadListener);}

  private static void OooO0OO (
      Context context,
      com.google.android.gms.ads.OooO0O0_2 adManagerRequest,
      AdRequest adRequestWrapper,
      String defaultAdUnitId,
      OooO0O0_2 listener) {
    // Runs first, on the calling thread, before the flag read below that uses ch.o0Oo0O0.
    ch.OooO00o (context);
    // Runs on the background executor when both flags are on, otherwise on the calling thread.
    if ((Boolean) vi.OooOO0O.OooO0o0 ()
        && (Boolean) o0OO00O.OooO0OO ().OooO0O0 (ch.o0Oo0O0)) {
      // Because of the short-circuit &&, the second flag is read only when the first one is true.
      v30.OooO0O0.execute (
        new OooO0OO_2 (
          context, adManagerRequest, adRequestWrapper, defaultAdUnitId, listener));
    } else {
      // A null AdRequest passes through as null, and buildRequest is called only when one is
      // present.
      new mx (
          context,
          adManagerRequest,
          adRequestWrapper == null ? null : adRequestWrapper.buildRequest (),
          defaultAdUnitId)
        .OooO0O0 (listener);}}}
