// Stand-in for the measurement SDK's message base (its copy of protobuf lite's GeneratedMessageLite),
// not served here. A message answers the operation codes of its OooOoo: 4 a new message, 5 a new builder.
package com.google.android.gms.internal.measurement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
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

    /** An empty list field (not changed in place). */
    protected static n OooOOOO() {
        return new FieldList(false);
    }

    protected static m OooOOO0() {
        return new FieldList(false);
    }

    /** A copy of a list field that may be changed in place. */
    protected static n OooOOOo(n list) {
        FieldList copy = new FieldList(true);
        copy.addAll(list);
        return copy;
    }

    protected static m OooOOO(m list) {
        FieldList copy = new FieldList(true);
        copy.addAll(list);
        return copy;
    }

    private static final class FieldList extends ArrayList implements m {
        private final boolean modifiable;

        FieldList(boolean modifiable) {
            this.modifiable = modifiable;
        }

        @Override
        public boolean OooO0Oo() {
            return modifiable;
        }

        @Override
        public long OooO0o0(int index) {
            return (Long) get(index);
        }
    }

    /** A copy whose list fields are not shared with this message: each is copied before it is changed. */
    final h copy() {
        try {
            h copy = (h) clone();
            for (Field field : getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && n.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    FieldList list = new FieldList(false);
                    list.addAll((n) field.get(this));
                    field.set(copy, list);
                }
            }
            return copy;
        } catch (CloneNotSupportedException | IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
