/*
 * Keeps one fragment per activity, found or created by getFragment and cached per activity, and
 * relays its lifecycle events, activity results and dump output to callbacks registered under
 * string tags. Each lifecycle method records a state number before calling the matching method on
 * every callback, and CallbackRunner uses that number to catch up a callback added late. Saved
 * instance state is split into one sub-bundle per tag.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;
import ipc.base.CallbackHandler;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements OooOO0O_2 {
  /**
   * Weak keys let a finished activity be collected, and WeakReference values keep the cache from
   * holding the fragment.
   */
  private static final WeakHashMap fragmentsByActivity = new WeakHashMap();
  private final Map callbacks =
      Collections.synchronizedMap(new ArrayMap<>());
  /**
   * 0 before onCreate, then 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed; there is no
   * paused value, so state stays 3 until onStop.
   */
  private int state = 0;
  /**
   * Kept so a callback registered after onCreate can still get its saved sub-bundle.
   */
  private Bundle savedBundle;

  public static LifecycleFragment getFragment(Activity activity) {
    WeakReference weakReference;
    LifecycleFragment cachedFragment;
    WeakHashMap weakHashMap = fragmentsByActivity;
    weakReference = (WeakReference) weakHashMap.get(activity);
    if (weakReference != null && (cachedFragment = (LifecycleFragment) weakReference.get()) != null) {
      return cachedFragment;
    }
    LifecycleFragment fragment;
    try {
      fragment = (LifecycleFragment) 
          activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
    } catch (ClassCastException classCastException) {
      throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", classCastException);
    }
    // A fragment that is being removed is replaced; commitAllowingStateLoss lets the add go
    // through even after the activity has saved its state.
    if ((fragment == null) || (fragment.isRemoving())) {
      fragment = new LifecycleFragment();
      activity.getFragmentManager().beginTransaction().add(fragment, "LifecycleFragmentImpl").commitAllowingStateLoss();
    }
    weakHashMap.put(activity, new WeakReference(fragment));
    return fragment;
  }

  @Override
  public final void OooO(String key, LifecycleCallback lifecycleCallback) {
    // A repeated tag throws, and the callback already stored stays in place.
    if (callbacks.containsKey(key)) {
      throw new IllegalArgumentException(new StringBuilder("LifecycleCallback with tag ").append(key).append(" already added to this fragment.").toString());
    }
    callbacks.put(key, lifecycleCallback);
    // If onCreate already ran, the new callback missed those events; the runner posted to the main
    // looper replays them.
    if (state > 0) {
      new CallbackHandler(Looper.getMainLooper()).post(new CallbackRunner(this, lifecycleCallback, key));
    }
  }

  @Override
  public final Activity OooOo0O() {
    return getActivity();
  }

  @Override
  public final <T extends LifecycleCallback> T OooOo0(String key, Class<T> clazz) {
    // An unknown tag yields null, and a callback of another type makes cast throw
    // ClassCastException.
    return (T) clazz.cast(callbacks.get(key));
  }

  @Override
  public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
    super.dump(prefix, fileDescriptor, printWriter, strArr);
    for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
      lifecycleCallback.OooO00o(prefix, fileDescriptor, printWriter, strArr);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) callbacks.values()) {
      lifecycleCallback.OooO0o0(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    state = 1;
    savedBundle = bundle;
    for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
      LifecycleCallback callback = (LifecycleCallback) entry.getValue();
      Bundle callbackBundle;
      // Each callback gets the sub-bundle stored under its own tag by onSaveInstanceState, or null
      // on a first creation.
      if (bundle != null) {
        callbackBundle = bundle.getBundle((String) entry.getKey());
      } else {
        callbackBundle = null;
      }
      callback.OooO0o(callbackBundle);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    state = 5;
    for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
      callback.OooO0oO();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    state = 3;
    for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
      callback.OooO0oo();
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    if (bundle == null) {
      return;
    }
    for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
      // Every callback writes into its own fresh bundle, saved under its tag so onCreate can hand
      // it back to that callback alone.
      Bundle bundle2 = new Bundle();
      ((LifecycleCallback) entry.getValue()).OooO(bundle2);
      bundle.putBundle((String) entry.getKey(), bundle2);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    state = 2;
    for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
      callback.OooOO0();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    state = 4;
    for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
      callback.OooOO0O();
    }
  }

  static int getState(LifecycleFragment fragment) {
    return fragment.state;
  }

  static Bundle getSavedBundle(LifecycleFragment fragment) {
    return fragment.savedBundle;
  }
}
