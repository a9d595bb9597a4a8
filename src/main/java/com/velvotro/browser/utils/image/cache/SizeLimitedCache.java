/*
 * Bounds a ReferenceCache by total size: each accepted bitmap is also kept in a list, which keeps
 * it strongly reachable, and its sizeOf value is added to a running total. put evicts bitmaps
 * chosen by the subclass's removeOldest until the new one fits.
 */
package com.velvotro.browser.utils.image.cache;

import android.graphics.Bitmap;

import com.velvotro.browser.utils.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SizeLimitedCache extends ReferenceCache {

    private final int maxSize;
    private final AtomicInteger currentSize;
    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

    /**
     * count is the limit in sizeOf units; above 16 MB only a warning is logged.
     */
    public SizeLimitedCache(int count) {
        maxSize = count;
        currentSize = new AtomicInteger();
        if (count > 16 * 1024 * 1024) {
            Logger.logVerbose("You set too large memory cache size (more than %1$d Mb)", "16");
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putSuccessfully = false;
        int valueSize = sizeOf(value);
        int sizeLimit = getMaxSize();
        int currentSize = this.currentSize.get();
        // A bitmap at least as large as the limit is neither listed nor counted, yet super.put
        // still maps it, and put then returns false.
        if (valueSize < sizeLimit) {
            // Evict the oldest bitmaps until the new one fits
            while (currentSize + valueSize > sizeLimit) {
                Bitmap removedValue = removeOldest();
                if (bitmaps.remove(removedValue)) {
                    currentSize = this.currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            this.currentSize.addAndGet(valueSize);
            putSuccessfully = true;
        }
        super.put(key, value);
        return putSuccessfully;
    }

    protected abstract int sizeOf(Bitmap value);

    protected int getMaxSize() {
        return maxSize;
    }

    protected abstract Bitmap removeOldest();

}
