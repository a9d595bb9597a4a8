/*
 * m0 callback that hands the bundle to the component with the strings "auto" and "_err". It uses
 * OooOOo, with first as an extra argument, when first is non-empty.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

final class oO0O00O implements m0 {
   final oO0OO00 OooO00o;

   @Override
   public final void OooO00o(String first, String second, Bundle bundle) {
      if (!TextUtils.isEmpty(first)) {
         this.OooO00o.OooOOo("auto", "_err", bundle, first);
      } else {
         // A null or empty first takes the three-argument OooOOOo path, and second is not used on
         // either path.
         this.OooO00o.OooOOOo("auto", "_err", bundle);
      }
   }

   oO0O00O(oO0OO00 component) {
      this.OooO00o = component;
   }
}
