/*
 * Chainable builder contract: both setters return an oo0o0Oo so calls can be chained, and OooO0Oo
 * then yields the o0O0O00.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.ads.OooOO0O_2;
import com.google.android.gms.internal.ads.pq0;

public abstract interface oo0o0Oo {
  oo0o0Oo OooO00o (OooOO0O_2 adSize);

  oo0o0Oo OooO0O0(pq0 adLoaderOptions);

  o0O0O00 OooO0Oo ();}
