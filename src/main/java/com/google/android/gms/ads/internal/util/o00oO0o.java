/*
 * Callback that, on receiving a zze parcel, passes its OooOOOo value with the stored context to
 * the owner's OooO, both flags true.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

final class o00oO0o extends com.google.android.gms.ads.internal.client.o00O0OO {
  final o0Oo0oo OooOOOo;
  
  final Context OooOOOO;
  
  o00oO0o(o0Oo0oo owner, Context context) {
    this.OooOOOo = owner;
    this.OooOOOO = context;
  }
  
  @Override
  public final void o00OO0O(zze parcel) {
    // A null parcel is ignored without calling the owner.
    if (parcel == null)
      return; 
    this.OooOOOo.OooO(this.OooOOOO, parcel.OooOOOo, true, true);
  }
}
