/*
 * Subclass of o00O0O with no behavior of its own; it only passes the activity to the parent
 * constructor.
 */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public final class o0OOO0o extends o00O0O {
    public o0OOO0o(Activity activity) {
        super(activity);
    }
}
