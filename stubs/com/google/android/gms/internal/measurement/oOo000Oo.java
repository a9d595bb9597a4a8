// Stand-in for the measurement SDK's Gservices flag loader (play-services-measurement), not served
// here; it reads through the tree's GservicesFlagReader.
package com.google.android.gms.internal.measurement;

import android.content.Context;

final class oOo000Oo implements oOo00o0o {
    private static oOo000Oo loader;
    private final Context context;
    private final FlagChangeObserver observer;

    private oOo000Oo(Context context) {
        this.context = context;
        this.observer = new FlagChangeObserver(this, null);
        context.getContentResolver().registerContentObserver(GservicesFlagReader.GSERVICES_URI, true, observer);
    }

    static synchronized oOo000Oo OooO00o(Context context) {
        if (loader == null) {
            loader = new oOo000Oo(context);
        }
        return loader;
    }

    static synchronized void OooO0Oo() {
        if (loader != null) {
            loader.context.getContentResolver().unregisterContentObserver(loader.observer);
            loader = null;
        }
    }

    @Override
    public Object OooOo0o(String flagName) {
        return GservicesFlagReader.getValue(context.getContentResolver(), flagName, null);
    }
}
