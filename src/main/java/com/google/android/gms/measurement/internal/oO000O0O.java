/*
 * Null-safe equality: true for the same reference or equal objects.
 */
package com.google.android.gms.measurement.internal;

public final class oO000O0O
{

    public static boolean OooO00o(Object obj, Object obj1)
    {
        return obj == obj1 || obj != null && obj.equals(obj1);
    }
}
