// Stand-in for the measurement SDK's expression interpreter value type (play-services-measurement),
// not served here: a value answers as a boolean, number and string, copies itself, iterates and
// runs its named functions; OooO0Oo is the undefined value, OooO and OooOO0
// the booleans true and false.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.List;

public interface o00O0O {
    o00O0O OooO0Oo = new o0ooOOo();
    o00O0O OooO = new OooOO0O_2(Boolean.TRUE);
    o00O0O OooOO0 = new OooOO0O_2(Boolean.FALSE);

    Boolean OooO();

    Double OooO0o();

    String OooO0oO();

    o00O0O OooO0oo();

    Iterator OooOO0o();

    o00O0O OooOOO(String name, o0oo0000 scope, List args);
}
