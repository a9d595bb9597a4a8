package com.velvotro.browser.utils.image.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps keys to references made by the subclass. Once the garbage collector clears a reference, get
 * returns null even for a key that was put earlier. Each single map call is synchronized.
 */
public abstract class ReferenceCache {
    private final Map<String, Reference<Bitmap>> map = Collections
            .synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    /**
     * Returns the Bitmap cached for the specified key.
     *
     * @param key The key whose corresponding Bitmap is to be returned.
     * @return the Bitmap for the specified key, or null if there is no mapping for
     * the key or the referenced Bitmap is gone.
     */
    public Bitmap get(String key) {
        Bitmap result = null;
        Reference<Bitmap> reference = map.get(key);
        if (reference != null) {
            result = reference.get();
        }
        return result;
    }

    /**
     * Caches Bitmap for the specified key.
     *
     * @param key   The key to identify the cached bitmap.
     * @param value The Bitmap to cache.
     * @return <strong>true</strong> if the bitmap was successfully cached; <strong>false</strong> otherwise.
     */
    public boolean put(String key, Bitmap value) {
        // Replaces any earlier reference for the key, and always returns true.
        map.put(key, createReference(value));
        return true;
    }


    /**
     * The reference type decides when the garbage collector may drop an entry.
     */
    protected abstract Reference<Bitmap> createReference(Bitmap value);

}
