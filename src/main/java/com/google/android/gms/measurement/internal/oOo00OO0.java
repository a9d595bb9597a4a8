/*
 * Reads a typed field from a Bundle with a fallback, and writes one value into a Bundle under the
 * key "value", using putDouble for Double, putLong for Long and the toString form for anything
 * else.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class oOo00OO0 {

    public static Object OooO00o(Bundle bundle, String key, Class expectedType, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        // isAssignableFrom also accepts subclasses, so an Integer passes when Number is expected;
        // a wrong type throws instead of returning the default.
        if (!expectedType.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(
                    String.format(
                            "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                            new Object[] {
                                key, expectedType.getCanonicalName(), value.getClass().getCanonicalName()
                            }));
        }
        return value;
    }

    public static void OooO0O0(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else {
            if (value instanceof Long) {
                bundle.putLong("value", ((Long) value).longValue());
                return;
            }
            // A null value fails both instanceof checks and reaches toString, which throws
            // NullPointerException.
            bundle.putString("value", value.toString());
        }
    }
}
