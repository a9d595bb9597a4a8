// Stand-in for the measurement SDK's rules runtime log sink (play-services-measurement), not
// served here: told of each message with its level, arguments and flags.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface a5 {
    void OooO00o(int level, String message, List args, boolean primary, boolean secondary);
}
