/*
 * Catches a late-registered callback up with its LifecycleFragment by calling, in lifecycle order,
 * each callback method for a step the fragment has already passed, judged from the fragment's
 * state counter.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

final class CallbackRunner implements Runnable {
  final LifecycleFragment fragment;
  final LifecycleCallback callback;
  final String tag;

  @Override
  public final void run() {
    Bundle bundle;
    // State is read when this runs, not when it was posted; at state 3, for example, the create,
    // start and resume counterparts run and the rest are skipped.
    if (LifecycleFragment.getState(fragment) > 0) {
      LifecycleCallback lifecycleCallback = callback;
      if (LifecycleFragment.getSavedBundle(fragment) != null) {
        bundle = LifecycleFragment.getSavedBundle(fragment).getBundle(tag);
      } else {
        bundle = null;
      }
      lifecycleCallback.OooO0o(bundle);
    }
    if (LifecycleFragment.getState(fragment) >= 2) {
      callback.OooOO0();
    }
    if (LifecycleFragment.getState(fragment) >= 3) {
      callback.OooO0oo();
    }
    if (LifecycleFragment.getState(fragment) >= 4) {
      callback.OooOO0O();
    }
    if (LifecycleFragment.getState(fragment) >= 5) {
      callback.OooO0oO();
    }
  }

  CallbackRunner(LifecycleFragment fragment, LifecycleCallback callback, String tag) {
    this.fragment = fragment;
    this.callback = callback;
    this.tag = tag;
  }
}
