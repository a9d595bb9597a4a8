/*
 * put adds a bitmap to the queue only when the superclass's put accepts it, so the queue holds
 * strong references in insertion order. removeOldest always takes the head of that queue.
 */
package com.velvotro.browser.utils.image.cache.memory;

import android.graphics.Bitmap;

import com.velvotro.browser.utils.image.cache.SizeLimitedCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Strongly holds bitmaps up to the size limit and evicts them first in, first out.
 */
public class BitmapMemoryCache extends SizeLimitedCache {

    /**
     * Wrapped so that each add and each remove is atomic. The list is the only strong holder this
     * class keeps for cached bitmaps.
     */
    private final List<Bitmap> queue = Collections.synchronizedList(new LinkedList<Bitmap>());

    public BitmapMemoryCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            queue.add(value);
            return true;
        }
        return false;
    }

    @Override
    protected int sizeOf(Bitmap value) {
        // Byte size of the pixels: a 100x100 ARGB_8888 bitmap has 400 row bytes, giving 40000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected Bitmap removeOldest() {
        // Removes index 0, the earliest bitmap added through put.
        return queue.remove(0);
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        // Weak, so outside the queue an entry stays reachable only while something else holds the
        // bitmap.
        return new WeakReference<Bitmap>(value);
    }
}
