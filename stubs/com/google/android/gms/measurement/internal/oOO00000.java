// Stand-in for the measurement SDK's string-resource reader (play-services-measurement), not served
// here: the value of the named string resource of a package, or null when there is none.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.res.Resources;

public final class oOO00000 {
    private oOO00000() {
    }

    public static String OooO0O0(Context context, String name, String packageName) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
