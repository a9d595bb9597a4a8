/*
 * On API 28, OooOO0O arms display-cutout capture: when flag ch.o0000OoO is on, the store returned
 * by o00Ooo.OooOOo0().OooO0oo() has no value yet and the activity is not in multi-window mode, it
 * lets the window lay out into short-edge cutouts and installs an o00OOO0O listener on the decor
 * view. The next inset dispatch reaches OooOOOO, which saves the cutout's bounding rectangles as
 * text, or an empty string when there is no cutout. It then switches the window to never use the
 * cutout and lets the view apply the insets. OooOO0 reports the minimum volume of stream 3, the
 * music stream.
 */
package com.google.android.gms.ads.internal.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.o00Ooo;
import com.google.android.gms.internal.ads.ch;

import java.util.List;
import java.util.Locale;

@TargetApi(28)
public class o0o0Oo extends o00OOO0 {
  static final WindowInsets OooOOOO(Activity activity, View view, WindowInsets insets) {
    // Capture is skipped whenever the store's OooOOOO() already returns a non-null value.
    if (o00Ooo.OooOOo0().OooO0oo().OooOOOO() == null) {
      DisplayCutout displayCutout = insets.getDisplayCutout();
      if (displayCutout != null) {
        o00O0O0 cutoutStore = o00Ooo.OooOOo0().OooO0oo();
        // Stores the cutout rectangles as "left,top,right,bottom" entries joined by "|".
        List<Rect> list = displayCutout.getBoundingRects();
        int count = list.size();
        String str = "";
        for (int i = 0; i < count; i++) {
          // Locale.US keeps the digits ASCII; rectangles (0,0,1080,80) and (0,2200,1080,2280) give
          // "0,0,1080,80|0,2200,1080,2280".
          String rectText = String.format(Locale.US, "%d,%d,%d,%d", new Object[] { Integer.valueOf(((Rect)list.get(i)).left), Integer.valueOf(((Rect)list.get(i)).top), Integer.valueOf(((Rect)list.get(i)).right), Integer.valueOf(((Rect)list.get(i)).bottom) });
          // The separator goes only before the second and later entries, so the string never
          // starts with "|".
          if (!TextUtils.isEmpty(str))
            str = str.concat("|"); 
          str = String.valueOf(str).concat(String.valueOf(rectText));
        } 
        cutoutStore.o00Ooo(str);
      } else {
        o00Ooo.OooOOo0().OooO0oo().o00Ooo("");
      } 
    } 
    // Short-edge mode is needed only while the cutout is measured, so it is turned back to mode 2
    // before the insets are applied.
    OooOOOo(false, activity);
    return view.onApplyWindowInsets(insets);
  }
  
  // 1 = short edges, 2 = never lay out into the cutout.
  private static final void OooOOOo(boolean shortEdges, Activity activity) {
    Window window = activity.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    int currentMode = layoutParams.layoutInDisplayCutoutMode;
    byte newMode = 1;
    // A false argument selects mode 2; true keeps mode 1.
    if (true != shortEdges)
      newMode = 2; 
    int mode = newMode;
    // setAttributes is called only when the mode actually changes.
    if (newMode != currentMode) {
      layoutParams.layoutInDisplayCutoutMode = mode;
      window.setAttributes(layoutParams);
    } 
  }
  
  @Override
  public final int OooOO0(AudioManager audioManager) {
    return audioManager.getStreamMinVolume(3);
  }
  
  @Override
  public final void OooOO0O(Activity activity) {
    if (((Boolean)com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0000OoO)).booleanValue() && 
      o00Ooo.OooOOo0().OooO0oo().OooOOOO() == null && !activity.isInMultiWindowMode()) {
      OooOOOo(true, activity);
      activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new o00OOO0O(this, activity));
    } 
  }
}
