// Stand-in for the measurement SDK's interpreter helpers (play-services-measurement), not served here:
// the command of a name, the check of a command's argument count, and strict equality of two values.
package com.google.android.gms.internal.measurement;

import java.util.List;

final class oO00OOO {
    private oO00OOO() {
    }

    static o0000O0O OooO0o0(String name) {
        try {
            return o0000O0O.valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new IllegalArgumentException(String.format("Unsupported commandId %s", name));
        }
    }

    static void OooO0oo(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", name, count, args.size()));
        }
    }

    /** Strict equality: values of one kind and equal; NaN equals nothing. */
    static boolean OooOO0o(o00O0O value1, o00O0O value2) {
        if (!value1.getClass().equals(value2.getClass())) {
            return false;
        }
        if (value1 instanceof o0ooOOo || value1 instanceof o000oOoO) {
            return true;
        }
        if (value1 instanceof OooOOO) {
            double first = value1.OooO0o();
            double second = value2.OooO0o();
            return !Double.isNaN(first) && !Double.isNaN(second) && first == second;
        }
        if (value1 instanceof o00oO0o) {
            return value1.OooO0oO().equals(value2.OooO0oO());
        }
        if (value1 instanceof OooOO0O_2) {
            return value1.OooO().equals(value2.OooO());
        }
        return value1 == value2;
    }
}
