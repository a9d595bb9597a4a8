/*
 * A LinkedHashMap with a size bound taken from its o0ooOOo owner. After each insertion, while
 * holding the owner's monitor, it compares the size with the owner's limit. When the limit is
 * exceeded, it records the eldest key and the second element of its Pair value in the owner's
 * collection, and lets the map drop that entry.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

final class o00oO0o extends LinkedHashMap {
    final o0ooOOo OooOOOO;

    o00oO0o(o0ooOOo owner) {
        super();
        this.OooOOOO = owner;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        synchronized (this.OooOOOO) {
            int currentCount = size();
            int maxCount = o0ooOOo.OooO00o(this.OooOOOO);
            // For example, with a limit of 3, the fourth insertion gives size 4, so the eldest
            // entry is recorded and removed.
            if (currentCount <= maxCount) {
                return false;
            }
            // Record the evicted key together with the second element of its pair value
            Pair<String, String> evictionRecord = new Pair<>((String) eldest.getKey(), (String) ((Pair) eldest.getValue()).second);
            o0ooOOo.OooO0OO(this.OooOOOO).add(evictionRecord);
            // When this returns true, LinkedHashMap removes only the eldest entry. With the
            // default constructor, that entry is the earliest inserted.
            return size() > o0ooOOo.OooO00o(this.OooOOOO);
        }
    }
}
