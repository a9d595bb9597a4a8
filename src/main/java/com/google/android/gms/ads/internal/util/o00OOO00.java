/*
 * Decides whether an activity's window covers less than the whole screen, using two flags read
 * through o0OO00O.OooO0OO() to pick the method. When the first flag is off the answer is always
 * false, and when the second is on it is the platform's multi-window state. Otherwise it compares
 * the display pixel size from oo0O.Oooo with the configuration's screen sizes passed through
 * z30.OooOoO, allowing a density-scaled tolerance.
 */
package com.google.android.gms.ads.internal.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.o00Ooo;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.z30;

@TargetApi(24)
public class o00OOO00 extends o00OO {
  /**
   * True when the gap is at most tolerance, in either direction: 1920 against 1915 with tolerance
   * 6 gives 5, so true.
   */
  static final boolean OooOOO(int value1, int value2, int tolerance) {
    return Math.abs(value1 - value2) <= tolerance;
  }
  
  @Override
  public final boolean OooO0o0(Activity activity, Configuration configuration) {
    if (!((Boolean)com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o00o00oo)).booleanValue())
      return false; 
    if (((Boolean)com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o00o0O00)).booleanValue())
      return activity.isInMultiWindowMode(); 
    com.google.android.gms.ads.internal.client.o0ooOOo.OooO0O0();
    int screenHeight = z30.OooOoO(activity, configuration.screenHeightDp);
    int screenWidth = z30.OooOoO(activity, configuration.screenWidthDp);
    WindowManager windowManager = (WindowManager)activity.getApplicationContext().getSystemService("window");
    o00Ooo.OooOOo();
    DisplayMetrics displayMetrics = oo0O.Oooo(windowManager);
    int heightPixels = displayMetrics.heightPixels;
    int widthPixels = displayMetrics.widthPixels;
    // A zero identifier means the system dimension was not found, so the status bar adds nothing
    // to the expected height.
    int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight;
    if (identifier > 0)
      statusBarHeight = activity.getResources().getDimensionPixelSize(identifier); 
    else
      statusBarHeight = 0; 
    double density = activity.getResources().getDisplayMetrics().density;
    Double.isNaN(density);
    // Math.round rounds halves up: density 2.0 gives round(2.5) = 3, and a multiplier of 2 then
    // gives a tolerance of 6 pixels.
    int tolerance = (int)Math.round(density + 0.5D);
    tolerance = tolerance * ((Integer)com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o00o00o)).intValue();
    // The window is clipped when the display size differs from the configured screen size beyond the tolerance.
    if (!OooOOO(heightPixels, screenHeight + statusBarHeight, tolerance))
      return true; 
    // Width has no status-bar offset, unlike height.
    if (!OooOOO(widthPixels, screenWidth, tolerance))
      return true; 
    return false;
  }
}
