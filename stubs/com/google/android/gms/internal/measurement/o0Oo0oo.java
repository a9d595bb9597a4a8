// Stand-in for the measurement SDK's interpreter command evaluator base (play-services-measurement),
// not served here: an evaluator lists the commands it runs; a command it does not run is refused.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public abstract class o0Oo0oo {
    protected final List OooO00o = new ArrayList();

    public abstract o00O0O OooO00o(String name, o0oo0000 scope, List args);

    final o00O0O OooO0O0(String name) {
        throw new IllegalArgumentException("Command not implemented: " + name);
    }
}
