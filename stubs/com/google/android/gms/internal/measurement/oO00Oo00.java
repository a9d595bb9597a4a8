// Stand-in for the measurement SDK's flag context (play-services-measurement), not served here.
package com.google.android.gms.internal.measurement;

import android.content.Context;

final class oO00Oo00 extends FlagContext {
    private final Context context;
    private final oO0o0000 provider;

    oO00Oo00(Context context, oO0o0000 provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    Context getContext() {
        return context;
    }

    @Override
    oO0o0000 getContextProvider() {
        return provider;
    }
}
