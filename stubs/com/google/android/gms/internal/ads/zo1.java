// Stand-in for the ads SDK's offline-notification bundle (play-services-ads), not served here: the
// activity, callbacks and two strings that the tree's ad overlay collects through the builder yo1.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class zo1 {
    final Activity activity;
    final Object callbacks;
    final String first;
    final String second;

    zo1(Activity activity, Object callbacks, String first, String second) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.first = first;
        this.second = second;
    }

    public static yo1 OooO0o0() {
        return new yo1();
    }
}
