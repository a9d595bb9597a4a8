/*
 * Adapter that forwards both OooO0o_2.OooO00o_2 callbacks, o0000O0 with a Bundle and o000000O with
 * an int cause, unchanged to the wrapped api.internal listener.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

final class o000OOo implements OooO0o_2.OooO00o_2 {
   final com.google.android.gms.common.api.internal.OooO0o_2 OooO00o;

   o000OOo(com.google.android.gms.common.api.internal.OooO0o_2 listener) {
      this.OooO00o = listener;
   }

   @Override
   public final void o0000O0(Bundle bundle) {
      this.OooO00o.o0000O0(bundle);
   }

   @Override
   public final void o000000O(int cause) {
      this.OooO00o.o000000O(cause);
   }
}
