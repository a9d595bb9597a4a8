// Stand-in for the measurement SDK's preferences store (play-services-measurement), not served
// here: holds the SharedPreferences that the tree's o0O0o0 / o0O0o000 values read and write.
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

final class o0OO000 {
    private final SharedPreferences preferences;

    o0OO000(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    final SharedPreferences OooOOO0() {
        return preferences;
    }
}
