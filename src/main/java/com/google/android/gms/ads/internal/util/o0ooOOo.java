/*
 * Click handler for the dialog's Learn More button: it opens a fixed support-page Uri through
 * oo0O.OooOOo, using the context stored in the dialog task.
 */
package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.o00Ooo;

final class o0ooOOo implements DialogInterface.OnClickListener {
  final o0OOO0o OooOOOO;
  
  o0ooOOo(o0OOO0o dialogTask) {
    this.OooOOOO = dialogTask;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    o00Ooo.OooOOo();
    oo0O.OooOOo(this.OooOOOO.OooOOOO, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
  }
}
