/*
 * Runnable that carries a load call's arguments to the executor and there does the same mx
 * construction and OooO0O0(listener) call that OooO00o_2.OooO0OO performs inline.
 */
package com.google.android.gms.ads.o0ooOoO;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.mx;

public final class OooO0OO_2
    implements Runnable {
  public final Context OooOOOO;
  public final com.google.android.gms.ads.OooO0O0_2 OooOOOo;
  /**
   * Despite the constructor's parameter name, this holds an AdRequest, and it may be null.
   */
  public final AdRequest OooOOo0;
  public final String OooOOo;
  public final OooO0O0_2 OooOOoo;

  public OooO0OO_2 (
      Context context,
      com.google.android.gms.ads.OooO0O0_2 request,
      AdRequest callback,
      String adUnitId,
      OooO0O0_2 listener) {
    this.OooOOOO = context;
    this.OooOOOo = request;
    this.OooOOo0 = callback;
    this.OooOOo = adUnitId;
    this.OooOOoo = listener;
  }

  @Override
  public final void run() {
    Context context = this.OooOOOO;
    com.google.android.gms.ads.OooO0O0_2 request = this.OooOOOo;
    AdRequest callback = this.OooOOo0;
    String adUnitId = this.OooOOo;
    OooO0O0_2 listener = this.OooOOoo;
    // buildRequest runs here, on the executor thread when run executes, not when the task is
    // queued.
    new mx(
            context,
            request,
            callback == null ? null : callback.buildRequest (),
            adUnitId)
      .OooO0O0 (listener);}}
