/*
 * Listener with two abstract callbacks, one taking a String and one taking an OooO00o_2, handed to
 * mx.OooO0O0 at the end of a load.
 */
package com.google.android.gms.ads.o0ooOoO;

public abstract class OooO0O0_2 {
  public abstract void OooO00o (String jsonError);

  public abstract void OooO0O0 (OooO00o_2 adLoader);}
