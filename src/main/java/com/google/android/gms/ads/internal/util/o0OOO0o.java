/*
 * Builds and shows an alert dialog carrying the given message. The title is "Error" or "Info"
 * depending on isError, and dismissOnly chooses between a single Dismiss button and a Learn More
 * plus Dismiss pair.
 */
package com.google.android.gms.ads.internal.util;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.internal.o00Ooo;

final class o0OOO0o implements Runnable {
  final Context OooOOOO;
  
  final String OooOOOo;
  
  final boolean OooOOo0;
  
  final boolean OooOOo;
  
  o0OOO0o(o0Oo0oo owner, Context context, String message, boolean isError, boolean dismissOnly) {
    this.OooOOOO = context;
    this.OooOOOo = message;
    this.OooOOo0 = isError;
    this.OooOOo = dismissOnly;
  }
  
  @Override
  public final void run() {
    o00Ooo.OooOOo();
    AlertDialog.Builder builder = oo0O.OooO0oo(this.OooOOOO);
    builder.setMessage(this.OooOOOo);
    if (this.OooOOo0) {
      builder.setTitle("Error");
    } else {
      builder.setTitle("Info");
    } 
    if (this.OooOOo) {
      // A null listener leaves the button only closing the dialog, which AlertDialog does by
      // default.
      builder.setNeutralButton("Dismiss", null);
    } else {
      // The click listener gets this task so it can reach the stored context.
      builder.setPositiveButton("Learn More", new o0ooOOo(this));
      builder.setNegativeButton("Dismiss", null);
    } 
    builder.create().show();
  }
}
