/*
 * Runnable that SupportLifecycleFragment posts to bring a late-added callback up to the fragment's
 * current lifecycle point, calling the callback method for each step already passed once, in
 * order.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

final class SupportCallbackRunner implements Runnable {
  final SupportLifecycleFragment fragment;
  final LifecycleCallback callback;
  final String tag;

  @Override
  public final void run() {
    Bundle bundle;
    // Thresholds follow the fragment's state numbers; at state 5 all five calls run, the create
    // one receiving the sub-bundle saved under tag.
    if (SupportLifecycleFragment.getState(fragment) > 0) {
      LifecycleCallback lifecycleCallback = callback;
      if (SupportLifecycleFragment.getSavedBundle(fragment) != null) {
        bundle = SupportLifecycleFragment.getSavedBundle(fragment).getBundle(tag);
      } else {
        bundle = null;
      }
      lifecycleCallback.OooO0o(bundle);
    }
    if (SupportLifecycleFragment.getState(fragment) >= 2) {
      callback.OooOO0();
    }
    if (SupportLifecycleFragment.getState(fragment) >= 3) {
      callback.OooO0oo();
    }
    if (SupportLifecycleFragment.getState(fragment) >= 4) {
      callback.OooOO0O();
    }
    if (SupportLifecycleFragment.getState(fragment) >= 5) {
      callback.OooO0oO();
    }
  }

  SupportCallbackRunner(SupportLifecycleFragment fragment, LifecycleCallback callback, String tag) {
    this.fragment = fragment;
    this.callback = callback;
    this.tag = tag;
  }
}
