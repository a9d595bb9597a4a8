/*
 * Holds one instance that is created when the class loads. It builds a z30 utility, an oo000o
 * factory, a version string, a zzcag settings object and a Random. The static getters return these
 * shared objects to callers such as o0OoOoOo, which uses the factory to build its manager and the
 * utility to draw error and placeholder views.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.ads.r00;
import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.ads.zzcag;

import java.util.Random;

public final class o0ooOOo {
   /**
    * Created eagerly, so all callers share the same objects for the life of the class.
    */
   private static final o0ooOOo OooO00o = new o0ooOOo();
   private final z30 OooO0O0;
   private final oo000o OooO0OO;
   private final String OooO0Oo;
   private final zzcag OooO0o0;
   private final Random OooO0o;

   protected o0ooOOo() {
      z30 util = new z30();
      oo000o factory = new oo000o(new o0OO0(), new o0OO00OO(), new o0O00oO0(), new fm(), new r00(), new rw(), new gm());
      // Computed once here, and OooO0Oo then returns that cached value.
      String version = z30.OooO0o();
      // The constructor arguments are fixed constants, so each caller of OooO0OO gets the same
      // settings object.
      zzcag settings = new zzcag(0, 233012000, true, false, false);
      Random random = new Random();
      this.OooO0O0 = util;
      this.OooO0OO = factory;
      this.OooO0Oo = version;
      this.OooO0o0 = settings;
      this.OooO0o = random;
   }

   public static oo000o OooO00o() {
      return OooO00o.OooO0OO;
   }

   public static z30 OooO0O0() {
      return OooO00o.OooO0O0;
   }

   public static zzcag OooO0OO() {
      return OooO00o.OooO0o0;
   }

   public static String OooO0Oo() {
      return OooO00o.OooO0Oo;
   }

   public static Random OooO0o0() {
      return OooO00o.OooO0o;
   }
}
