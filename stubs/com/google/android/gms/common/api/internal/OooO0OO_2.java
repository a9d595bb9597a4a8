// Stand-in for the Play services BackgroundDetector (play-services-basement), not served here: tells
// listeners when the app goes to or leaves the background.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OooO0OO_2 implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final OooO0OO_2 INSTANCE = new OooO0OO_2();
    private final AtomicBoolean inBackground = new AtomicBoolean();
    private final ArrayList<OooO00o_2> listeners = new ArrayList<>();
    private boolean initialized;

    /** Hears background changes. */
    public interface OooO00o_2 {
        void OooO00o(boolean inBackground);
    }

    public static OooO0OO_2 getInstance() {
        return INSTANCE;
    }

    public static void initialize(Application application) {
        synchronized (INSTANCE) {
            if (!INSTANCE.initialized) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.initialized = true;
            }
        }
    }

    public void addListener(OooO00o_2 listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    /**
     * The flag starts false and changes only through the activity and trim-memory callbacks; the
     * library can also set it from the process's current memory state through
     * readCurrentStateIfPossible.
     */
    public boolean isInBackground() {
        return inBackground.get();
    }

    private void notifyListeners(boolean background) {
        synchronized (this) {
            for (OooO00o_2 listener : listeners) {
                listener.OooO00o(background);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (inBackground.compareAndSet(true, false)) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (inBackground.compareAndSet(true, false)) {
            notifyListeners(false);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
