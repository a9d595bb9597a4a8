// Stand-in for the measurement SDK's shared-preferences flag loader (play-services-measurement), not
// served here.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

final class ooOOO0Oo implements oOo00o0o {
    private static ooOOO0Oo loader;
    private final SharedPreferences preferences;

    private ooOOO0Oo(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * onChange is ignored here; the SDK's loader registers a preference listener that runs it when
     * flags change.
     */
    static synchronized ooOOO0Oo OooO00o(Context context, String name, Runnable onChange) {
        if (loader == null) {
            loader = new ooOOO0Oo(context.getSharedPreferences(name == null ? "phenotype_flags" : name, Context.MODE_PRIVATE));
        }
        return loader;
    }

    static synchronized void OooO0O0() {
        loader = null;
    }

    @Override
    public Object OooOo0o(String flagName) {
        return preferences.getAll().get(flagName);
    }
}
