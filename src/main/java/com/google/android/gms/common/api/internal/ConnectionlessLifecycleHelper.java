/*
 * Ties a set of API keys to an activity's lifecycle fragment and passes lifecycle events, and a
 * ConnectionResult with a code, on to the helper object it was given. attachToActivity reuses the
 * instance already found under a fixed tag or builds one, adds the key and hands the instance to
 * the helper. Later the start and resume steps hand it over again while keys remain, and the stop
 * step calls a separate helper method.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

import androidx.collection.ArraySet;

/**
 * Lifecycle helper that keeps the API manager attached to an activity while API keys are
 * registered.
 */
public final class ConnectionlessLifecycleHelper extends
    o000OOo0 {
  /**
   * ArraySet ignores duplicates, so attaching the same key twice keeps one entry.
   */
  private final ArraySet<ApiKey<?>> apiKeys;
  private final OooO_2 lifecycleHelper;

  ConnectionlessLifecycleHelper(OooOO0O_2 fragment, OooO_2 lifecycleHelper,
      com.google.android.gms.common.OooO0OO_2 apiAvailability) {
    super(fragment, apiAvailability);
    this.apiKeys = new ArraySet<>();
    this.lifecycleHelper = lifecycleHelper;
    // Uses the same tag string that attachToActivity passes to OooOo0 when looking for an existing
    // instance.
    OooOOOO.OooO("ConnectionlessLifecycleHelper", this);
  }

  public static void attachToActivity(Activity activity, OooO_2 lifecycleHelper,
      ApiKey<?> apiKey) {
    OooOO0O_2 fragment = LifecycleCallback.OooO0OO(activity);
    ConnectionlessLifecycleHelper helper = fragment
        .OooOo0("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
    if (helper == null) {
      helper = new ConnectionlessLifecycleHelper(
          fragment, lifecycleHelper, com.google.android.gms.common.OooO0OO_2.OooOOO0());
    }
    com.google.android.gms.common.internal.Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
    helper.apiKeys.add(apiKey);
    lifecycleHelper.OooO0OO(helper);
  }

  private final void notifyHelperIfPending() {
    // With no keys there is nothing to report, so the helper is not called.
    if (!apiKeys.isEmpty()) {
      lifecycleHelper.OooO0OO(this);
    }
  }

  @Override // LifecycleCallback
  public final void OooO0oo() {
    super.OooO0oo();
    notifyHelperIfPending();
  }

  @Override // LifecycleCallback
  public final void OooOO0() {
    super.OooOO0();
    notifyHelperIfPending();
  }

  @Override // LifecycleCallback
  public final void OooOO0O() {
    super.OooOO0O();
    lifecycleHelper.OooO0Oo(this);
  }

  @Override
  protected final void OooOOO() {
    lifecycleHelper.OooO00o();
  }

  @Override
  protected final void OooOOO0(
      ConnectionResult connectionResult, int errorCode) {
    lifecycleHelper.Oooo000(connectionResult, errorCode);
  }

  final ArraySet<ApiKey<?>>
      getApiKeys() {
    return apiKeys;
  }
}
