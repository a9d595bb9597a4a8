/*
 * Treats a null list and a list of size zero alike as empty.
 */
package com.velvotro.browser.library.util;

import java.util.List;

public class ListUtils {
    public static <V> boolean isEmpty(List<V> list) {
        if (list == null) {
            return true;
        }
        if (list.size() == 0) {
            return true;
        }
        return false;
    }
}
