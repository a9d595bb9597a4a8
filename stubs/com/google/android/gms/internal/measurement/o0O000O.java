// Stand-in for the measurement client's activity lifecycle callbacks (play-services-measurement),
// not served here: started and resumed activities are handed to the service as tasks of the client.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class o0O000O implements Application.ActivityLifecycleCallbacks {
    final o0OoOoOo OooOOOO;

    o0O000O(o0OoOoOo measurement) {
        this.OooOOOO = measurement;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        o0OoOoOo.Oooo000(this.OooOOOO, new oo00oO(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        o0OoOoOo.Oooo000(this.OooOOOO, new o0oOOo(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
