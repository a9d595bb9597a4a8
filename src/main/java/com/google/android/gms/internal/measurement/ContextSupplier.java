/*
 * Supplies a value built from the held Context: each call to OooO00o passes that context to
 * oOo0000O.OooO00o and returns the result.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class ContextSupplier implements oO0o0000 {
    public final Context context;

    @Override
    public final Object OooO00o() {
        Context context = this.context;
        int i = oOo0o0oO.OooO0o;
        return oOo0000O.OooO00o(context);
    }

    public ContextSupplier(Context context) {
        this.context = context;
    }
}
