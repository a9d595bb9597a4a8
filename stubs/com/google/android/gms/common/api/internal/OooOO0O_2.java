// Stand-in for the Play services LifecycleFragment interface (play-services-basement), not served here.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;

public interface OooOO0O_2 {
    void OooO(String tag, LifecycleCallback callback);

    <T extends LifecycleCallback> T OooOo0(String tag, Class<T> callbackType);

    Activity OooOo0O();

    void startActivityForResult(Intent intent, int requestCode);
}
