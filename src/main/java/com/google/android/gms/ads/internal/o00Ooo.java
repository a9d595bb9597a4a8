/*
 * Holds one shared set of ad helper objects for the whole process. The private static instance
 * OooO00o is created once, when the class is initialized, and its constructor builds every helper
 * exactly once. Each static getter returns one field of that single instance, so callers share
 * these helpers rather than creating their own. Nothing is created lazily: the first access to any
 * getter builds all of them at once.
 */
package com.google.android.gms.ads.internal;

import android.os.Build;

import com.google.android.gms.ads.internal.overlay.o0O0O00;
import com.google.android.gms.ads.internal.util.o000O0;
import com.google.android.gms.ads.internal.util.o000O00O;
import com.google.android.gms.ads.internal.util.o0Oo0oo;
import com.google.android.gms.ads.internal.util.oOO00O;
import com.google.android.gms.ads.internal.util.oo0O;
import com.google.android.gms.internal.ads.a50;
import com.google.android.gms.internal.ads.ca0;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.i50;
import com.google.android.gms.internal.ads.ic;
import com.google.android.gms.internal.ads.lp1;
import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.mp1;
import com.google.android.gms.internal.ads.mq;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.ub;
import com.google.android.gms.internal.ads.yr;

/** Process-wide holder of shared ad helpers, reached through static getters. */
public final class o00Ooo {
  /**
   * Each field is final and assigned once in the constructor, so a getter returns the same object
   * on every call.
   */
  private final com.google.android.gms.ads.internal.overlay.OooO00o_2 OooO0O0;
  private final com.google.android.gms.ads.internal.overlay.o00Oo0 OooO0OO;
  private final oo0O OooO0Oo;
  private final ca0 OooO0o0;
  private final com.google.android.gms.ads.internal.util.OooO0O0_2 OooO0o;
  private final fa OooO0oO;
  private final p30 OooO0oo;
  private final com.google.android.gms.ads.internal.util.OooO0OO_2 OooO;
  private final ub OooOO0;
  private final com.google.android.gms.common.util.OooO_2 OooOO0O;
  /**
   * OooO_2 here is the type in this package, distinct from
   * com.google.android.gms.common.util.OooO_2 held in OooOO0O. OooO0OO returns this one and
   * OooO0O0 returns the other.
   */
  private final OooO_2 OooOO0o;
  private final mh OooOOO0;
  private final o0Oo0oo OooOOO;
  private final dz OooOOOO;
  private final mq OooOOOo;
  private final a50 OooOOo0;
  private final yr OooOOo;
  private final o0O0O00 OooOOoo;
  private final o000O00O OooOo00;
  private final com.google.android.gms.ads.internal.overlay.OooO0O0_2 OooOo0;
  private final com.google.android.gms.ads.internal.overlay.OooO0OO_2 OooOo0O;
  private final ct OooOo0o;
  private final o000O0 OooOo;
  private final mp1 OooOoO0;
  private final ic OooOoO;
  private final m20 OooOoOO;
  private final oOO00O OooOoo0;
  private final t70 OooOoo;
  private final i50 OooOooO;

  /**
   * Protected, yet the only instance made in this class is the one stored in OooO00o. Another
   * instance would hold a second, separate set of helpers that the static getters never return.
   */
  protected o00Ooo() {
    this.OooO0O0 = new com.google.android.gms.ads.internal.overlay.OooO00o_2();
    this.OooO0OO = new com.google.android.gms.ads.internal.overlay.o00Oo0();
    this.OooO0Oo = new oo0O();
    this.OooO0o0 = new ca0();
    // Built by a factory from the running platform's API level rather than by a constructor.
    this.OooO0o = com.google.android.gms.ads.internal.util.OooO0O0_2.OooOOO0(Build.VERSION.SDK_INT);
    this.OooO0oO = new fa();
    this.OooO0oo = new p30();
    this.OooO = new com.google.android.gms.ads.internal.util.OooO0OO_2();
    this.OooOO0 = new ub();
    // Obtained from a factory method of OooOOO0_2 instead of being constructed here.
    this.OooOO0O = com.google.android.gms.common.util.OooOOO0_2.OooO0Oo();
    this.OooOO0o = new OooO_2();
    this.OooOOO0 = new mh();
    this.OooOOO = new o0Oo0oo();
    this.OooOOOO = new dz();
    this.OooOOOo = new mq();
    this.OooOOo0 = new a50();
    this.OooOOo = new yr();
    this.OooOOoo = new o0O0O00();
    this.OooOo00 = new o000O00O();
    this.OooOo0 = new com.google.android.gms.ads.internal.overlay.OooO0O0_2();
    this.OooOo0O = new com.google.android.gms.ads.internal.overlay.OooO0OO_2();
    this.OooOo0o = new ct();
    this.OooOo = new o000O0();
    // Declared as mp1 but built as lp1, so OooO00o returns it only through the mp1 type.
    this.OooOoO0 = new lp1();
    this.OooOoO = new ic();
    this.OooOoOO = new m20();
    this.OooOoo0 = new oOO00O();
    this.OooOoo = new t70();
    this.OooOooO = new i50();
  }

  /**
   * As the only static field, it is set when the class is first used. Every getter reads it, so
   * any getter call triggers construction of all the helpers.
   */
  private static final o00Ooo OooO00o = new o00Ooo();

  /**
   * Getter names do not match field names; for example OooO returns OooOo0o, so check the returned
   * field before changing either.
   */
  public static ct OooO() {
    return OooO00o.OooOo0o;
  }

  public static mp1 OooO00o() {
    return OooO00o.OooOoO0;
  }

  public static com.google.android.gms.common.util.OooO_2 OooO0O0() {
    return OooO00o.OooOO0O;
  }

  public static OooO_2 OooO0OO() {
    return OooO00o.OooOO0o;
  }

  public static fa OooO0Oo() {
    return OooO00o.OooO0oO;
  }

  public static ic OooO0o() {
    return OooO00o.OooOoO;
  }

  public static ub OooO0o0() {
    return OooO00o.OooOO0;
  }

  public static mh OooO0oO() {
    return OooO00o.OooOOO0;
  }

  public static yr OooO0oo() {
    return OooO00o.OooOOo;
  }

  public static com.google.android.gms.ads.internal.overlay.OooO00o_2 OooOO0() {
    return OooO00o.OooO0O0;
  }

  public static com.google.android.gms.ads.internal.overlay.o00Oo0 OooOO0O() {
    return OooO00o.OooO0OO;
  }

  public static o0O0O00 OooOO0o() {
    return OooO00o.OooOOoo;
  }

  public static com.google.android.gms.ads.internal.overlay.OooO0OO_2 OooOOO() {
    return OooO00o.OooOo0O;
  }

  public static com.google.android.gms.ads.internal.overlay.OooO0O0_2 OooOOO0() {
    return OooO00o.OooOo0;
  }

  public static dz OooOOOO() {
    return OooO00o.OooOOOO;
  }

  public static m20 OooOOOo() {
    return OooO00o.OooOoOO;
  }

  public static oo0O OooOOo() {
    return OooO00o.OooO0Oo;
  }

  public static p30 OooOOo0() {
    return OooO00o.OooO0oo;
  }

  public static com.google.android.gms.ads.internal.util.OooO0O0_2 OooOOoo() {
    return OooO00o.OooO0o;
  }

  public static oOO00O OooOo() {
    return OooO00o.OooOoo0;
  }

  public static o0Oo0oo OooOo0() {
    return OooO00o.OooOOO;
  }

  public static com.google.android.gms.ads.internal.util.OooO0OO_2 OooOo00() {
    return OooO00o.OooO;
  }

  public static o000O00O OooOo0O() {
    return OooO00o.OooOo00;
  }

  public static o000O0 OooOo0o() {
    return OooO00o.OooOo;
  }

  public static i50 OooOoO() {
    return OooO00o.OooOooO;
  }

  public static a50 OooOoO0() {
    return OooO00o.OooOOo0;
  }

  public static t70 OooOoOO() {
    return OooO00o.OooOoo;
  }

  public static ca0 OooOoo0() {
    return OooO00o.OooO0o0;
  }
}
