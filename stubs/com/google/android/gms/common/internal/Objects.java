// Stand-in for the Play services Objects helper (play-services-basement), not served here.
package com.google.android.gms.common.internal;

import java.util.Arrays;

public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object);
    }

    /** Builds "SimpleName{key=value, ...}". */
    public static final class ToStringHelper {
        private final StringBuilder text;
        private boolean first = true;

        private ToStringHelper(Object object) {
            text = new StringBuilder(object.getClass().getSimpleName()).append('{');
        }

        /**
         * Unlike the public helper, which rejects a null name, this stub appends a null name as
         * the text null.
         */
        public ToStringHelper add(String name, Object value) {
            text.append(first ? "" : ", ").append(name).append('=').append(value);
            first = false;
            return this;
        }

        @Override
        public String toString() {
            return text.toString() + '}';
        }
    }
}
