// Stand-in for the measurement SDK's message helpers (its copy of protobuf lite's AbstractMessageLite),
// not served here: OooO0OO adds all values to a message's list field.
package com.google.android.gms.internal.measurement;

import java.util.List;

final class oOO000 {
    static void OooO0OO(Iterable values, List list) {
        for (Object value : values) {
            list.add(value);
        }
    }
}
