package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class oO00OO0O extends ContentObserver {
    oO00OO0O(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        oO00OOOo.OooO0o0.set(true);
    }
}
