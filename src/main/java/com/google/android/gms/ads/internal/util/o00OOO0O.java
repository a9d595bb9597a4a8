/*
 * Window-insets listener that hands every inset dispatch, together with the activity it holds, to
 * o0o0Oo.OooOOOO.
 */
package com.google.android.gms.ads.internal.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public final class o00OOO0O implements View.OnApplyWindowInsetsListener {
  public final Activity OooO0O0;
  
  public final o0o0Oo OooO00o;
  
  public o00OOO0O(o0o0Oo owner, Activity activity) {
    this.OooO00o = owner;
    this.OooO0O0 = activity;
  }
  
  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    // The result is whatever the view's own insets handling returns inside that method.
    return o0o0Oo.OooOOOO(this.OooO0O0, view, insets);
  }
}
