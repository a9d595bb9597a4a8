// Stand-in for the measurement SDK's message base (its copy of protobuf lite's GeneratedMessageLite),
// not served here. A message answers the operation codes of its OooOoo: 4 a new message, 5 a new builder.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class h implements Cloneable {
    private static final Map<Class<?>, h> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected abstract Object OooOoo(int op, Object arg, Object arg2);

    /** Keeps a message's field description: its default instance, info and field names. */
    protected static Object OooOOo(h defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    protected static void OooOo0(Class<?> type, h defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** A new builder of this message's type. */
    public final Object OooOoO() {
        return OooOoo(5, null, null);
    }

    final h copy() {
        try {
            return (h) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
