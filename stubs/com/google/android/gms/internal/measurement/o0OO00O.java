// Stand-in for the measurement SDK's expression interpreter (play-services-measurement), not served
// here: a value evaluates to itself; the commands that run statements are not in the tree, so a
// statement is refused.
package com.google.android.gms.internal.measurement;

public final class o0OO00O {
    public final o00O0O OooO00o(o0oo0000 scope, o00O0O value) {
        if (value instanceof o00Oo0) {
            throw new IllegalArgumentException(String.format("Command not supported: %s", ((o00Oo0) value).OooO00o()));
        }
        return value;
    }
}
