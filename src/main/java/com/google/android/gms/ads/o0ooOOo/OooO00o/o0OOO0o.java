/*
 * Factory whose OooO0O0 asks the stored bu3 for a value, casts it to fd1 and wraps it in a new
 * o0ooOOo on every call.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.internal.ads.bu3;
import com.google.android.gms.internal.ads.fd1;
import com.google.android.gms.internal.ads.nt3;

public final class o0OOO0o implements nt3 {
  private final bu3 OooO00o;

  public o0OOO0o(bu3 provider) {
    this.OooO00o = provider;
  }

  @Override
  public final Object OooO0O0 () {
    // The cast throws ClassCastException if the provider returns something other than an fd1.
    return new o0ooOOo(
      (fd1) OooO00o.OooO0O0 ());}}
