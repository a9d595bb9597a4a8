// Stand-in for the measurement SDK's content-provider flag loader (play-services-measurement), not
// served here. The provider's rows (key, value) are read once and kept until the provider changes.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

final class oO00o000 implements oOo00o0o {
    private static final Map<Uri, oO00o000> LOADERS = new HashMap<>();
    private final ContentResolver resolver;
    private final Uri uri;
    private final Runnable onChange;
    private final ContentObserver observer;
    private volatile Map<String, String> flags;

    private oO00o000(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.resolver = resolver;
        this.uri = uri;
        this.onChange = onChange;
        this.observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                flags = null;
                oO00o000.this.onChange.run();
            }
        };
        resolver.registerContentObserver(uri, false, observer);
    }

    static oO00o000 OooO00o(ContentResolver resolver, Uri uri, Runnable onChange) {
        synchronized (oO00o000.class) {
            oO00o000 loader = LOADERS.get(uri);
            if (loader == null) {
                LOADERS.put(uri, loader = new oO00o000(resolver, uri, onChange));
            }
            return loader;
        }
    }

    static void OooO0Oo() {
        synchronized (oO00o000.class) {
            for (oO00o000 loader : LOADERS.values()) {
                loader.resolver.unregisterContentObserver(loader.observer);
            }
            LOADERS.clear();
        }
    }

    @Override
    public Object OooOo0o(String flagName) {
        Map<String, String> map = flags;
        if (map == null) {
            map = new HashMap<>();
            // If this query throws, for example with a SecurityException, the exception reaches
            // the caller of OooOo0o, whereas the measurement SDK's loader catches such failures
            // and answers as if the provider held no flags.
            Cursor cursor = resolver.query(uri, new String[]{"key", "value"}, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
            }
            flags = map;
        }
        return map.get(flagName);
    }
}
