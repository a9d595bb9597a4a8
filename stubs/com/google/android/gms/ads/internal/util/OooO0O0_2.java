// Stand-in for the ads SDK's per-API-level utilities (play-services-ads), not served here: the base of
// the tree's util/o00OOO00 (API 24), util/o0o0Oo (API 28) and util/o00OOOO0 (API 30); the factory
// picks the one for the device's SDK level.
package com.google.android.gms.ads.internal.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;

public class OooO0O0_2 {
    public static OooO0O0_2 OooOOO0(int sdkInt) {
        if (sdkInt >= 30) {
            return new o00OOOO0();
        }
        if (sdkInt >= 28) {
            return new o0o0Oo();
        }
        if (sdkInt >= 24) {
            return new o00OOO00();
        }
        if (sdkInt >= 21) {
            return new o00OO();
        }
        return new OooO0O0_2();
    }

    public int OooOO0(AudioManager audioManager) {
        return 0;
    }

    public void OooOO0O(Activity activity) {
    }

    /** Whether the activity's window is clipped, as in multi-window mode. */
    public boolean OooO0o0(Activity activity, Configuration configuration) {
        return false;
    }

    public int OooOO0o(Context context) {
        return 0;
    }
}
