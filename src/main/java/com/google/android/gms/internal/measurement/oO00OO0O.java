/*
 * Content observer that sets GservicesFlagReader.initFlag to true on every change notification.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class oO00OO0O extends ContentObserver {
    oO00OO0O(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        // The selfChange argument is ignored, so every notification, including the observer's own
        // changes, sets the flag.
        GservicesFlagReader.initFlag.set(true);
    }
}
