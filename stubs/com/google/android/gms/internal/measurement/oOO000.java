// Stand-in for the measurement SDK's message helpers (its copy of protobuf lite's AbstractMessageLite),
// not served here: OooO0OO adds all values to a message's list field; the tree's
// AbstractMessageBuilder names it with its message and builder types.
package com.google.android.gms.internal.measurement;

import java.util.List;

abstract class oOO000<M extends oOO000<M, B>, B extends AbstractMessageBuilder<M, B>> {
    static void OooO0OO(Iterable values, List list) {
        for (Object value : values) {
            list.add(value);
        }
    }
}
