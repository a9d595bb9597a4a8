/*
 * On API 30, OooOO0o returns 0 when the flag ch.o0OO000o reads true and otherwise defers to the
 * parent implementation.
 */
package com.google.android.gms.ads.internal.util;

import android.annotation.TargetApi;
import android.content.Context;

import com.google.android.gms.internal.ads.ch;

@TargetApi(30)
public final class o00OOOO0 extends o0o0Oo {
  @Override
  public final int OooOO0o(Context context) {
    return ((Boolean)com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0OO000o)).booleanValue() ? 0 : super.OooOO0o(context);
  }
}
