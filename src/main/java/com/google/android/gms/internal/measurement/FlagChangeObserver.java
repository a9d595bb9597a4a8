/*
 * Content observer whose onChange, whatever its selfChange argument, only calls the static
 * oOo0o0oO.OooO0Oo.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class FlagChangeObserver extends ContentObserver {
    FlagChangeObserver(oOo000Oo flagRegistry, Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        oOo0o0oO.OooO0Oo();
    }
}
