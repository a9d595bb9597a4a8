// Stand-in for the Play services ConnectionCallbacks (play-services-base), not served here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface OooO0o_2 {
    void o0000O0(Bundle connectionHint);

    void o000000O(int cause);
}
