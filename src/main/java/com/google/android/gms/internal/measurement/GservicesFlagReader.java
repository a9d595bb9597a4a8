package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Reads string flags from the Gservices content provider and caches each answer, including misses,
 * in a process-wide map guarded by the class lock.
 */
public final class GservicesFlagReader {
    public static final Uri GSERVICES_URI;
    public static final Uri GSERVICES_PREFIX_URI;

    // Static flag cache: maps flag name to its string value
    static HashMap flagCache = null;
    private static Object syncToken = null;
    private static boolean initialized = false;
    static final AtomicBoolean initFlag = new AtomicBoolean();
    static final HashMap valueCache = new HashMap();
    static final HashMap valueCacheAlt = new HashMap();
    static final HashMap secondaryCache = new HashMap();
    static final HashMap tertiaryCache = new HashMap();
    static final String[] EMPTY_STRINGS = new String[0];

    static {
        GSERVICES_URI = Uri.parse("content://com.google.android.gsf.gservices");
        GSERVICES_PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    }
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so "TRUE" or "Yes" also match; the anchors require the
     * whole string to be one listed word.
     */
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);

    // Looks a key up in memory first, falling back to a ContentProvider query.
    // Misses are cached too (stored as null values).
    public static String getValue(ContentResolver resolver, String key, String defaultValue) {
        Object localSyncToken;
        synchronized (GservicesFlagReader.class) {
            // Lazy initialization: on first call, set up the cache and register the observer.
            if (flagCache == null) {
                initFlag.set(false);
                flagCache = new HashMap();
                syncToken = new Object();
                initialized = false;
                // Passing true also reports changes under descendant URIs such as the prefix URI.
                resolver.registerContentObserver(GSERVICES_URI, true, new oO00OO0O(null));
            } else if (initFlag.getAndSet(false)) {
                flagCache.clear();
                valueCache.clear();
                valueCacheAlt.clear();
                secondaryCache.clear();
                tertiaryCache.clear();
                // A fresh token invalidates any lookup already in flight, so storeValue drops its
                // late result.
                syncToken = new Object();
                initialized = false;
            }
            // Captured under the lock so the later write can prove no reset happened in between.
            localSyncToken = syncToken;

            // Check the cache for a previously looked-up value.
            if (flagCache.containsKey(key)) {
                // A cached null means the key was already looked up and not found.
                String cached = (String) flagCache.get(key);
                return cached != null ? cached : defaultValue;
            }
            String[] empty = EMPTY_STRINGS;
        }

        // Cache miss: query the ContentProvider outside the synchronized block.
        Cursor cursor = resolver.query(GSERVICES_URI, null, null, new String[]{key}, null);
        // A null cursor is not cached, so the next call queries again.
        if (cursor == null) {
            return defaultValue;
        }

        try {
            if (!cursor.moveToFirst()) {
                // No row found; store null so we don't re-query later (cache the "not found").
                storeValue(localSyncToken, key, null);
                return defaultValue;
            }
            String value = cursor.getString(1);
            if (value != null && value.equals(null)) {
                value = null;
            }
            storeValue(localSyncToken, key, value);
            return value != null ? value : defaultValue;
        } finally {
            cursor.close();
        }
    }

    // Writes to the cache only if no reset happened since the token was taken.
    private static void storeValue(Object syncTok, String key, String value) {
        synchronized (GservicesFlagReader.class) {
            // Identity comparison: any reset replaces the token, so stale results are discarded.
            if (syncTok == syncToken) {
                flagCache.put(key, value);
            }
        }
    }
}
