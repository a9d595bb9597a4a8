// Stand-in for the Play services ArrayUtils (play-services-basement), not served here.
package com.google.android.gms.common.util;

import java.util.Objects;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> boolean contains(T[] array, T value) {
        int length = array != null ? array.length : 0;
        for (int i = 0; i < length; i++) {
            if (Objects.equals(array[i], value)) {
                return true;
            }
        }
        return false;
    }
}
