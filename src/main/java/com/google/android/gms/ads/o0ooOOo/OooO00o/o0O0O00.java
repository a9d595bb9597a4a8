/*
 * Abstract holder that exposes a vc1, a bl2 and a Component through three abstract getters,
 * leaving how each is supplied to subclasses.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.internal.ads.bl2;
import com.google.android.gms.internal.ads.vc1;

import lib.shared.common.base.core.Component;

public abstract class o0O0O00 {
  public abstract vc1 OooO00o();

  public abstract bl2 OooO0O0();

  public abstract Component OooO0OO();}
