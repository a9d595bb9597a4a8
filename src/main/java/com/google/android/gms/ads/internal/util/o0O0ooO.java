/*
 * Factory that, on each OooO0O0 call, reads a Context from its bu3 source and wraps it in a new
 * o00O0000.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.internal.ads.bu3;
import com.google.android.gms.internal.ads.nt3;
import com.google.android.gms.internal.ads.sb0;

public final class o0O0ooO implements nt3 {
  private final bu3 OooO00o;
  
  public o0O0ooO(bu3 contextSource) {
    this.OooO00o = contextSource;
  }
  
  @Override
  public final Object OooO0O0() {
    // The source must be an sb0; any other type fails this cast with a ClassCastException.
    Context context = ((sb0)this.OooO00o).OooO00o();
    return new o00O0000(context);
  }
}
