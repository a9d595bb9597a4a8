package com.velvotro.browser.download_refactor.filename;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A listener list that may be changed while it is being dispatched: removals during a dispatch
 * leave a null slot that is dropped once the last dispatch ends.
 */
public class ListenerList<T> implements Iterable<T> {
    private final ArrayList<T> listeners = new ArrayList<>();
    private int dispatchDepth;
    private boolean needsCompact;

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        int index = listeners.indexOf(listener);
        if (index < 0) {
            return;
        }
        if (dispatchDepth > 0) {
            listeners.set(index, null);
            needsCompact = true;
        } else {
            listeners.remove(index);
        }
    }

    public void beginDispatch() {
        dispatchDepth++;
    }

    public void endDispatch() {
        dispatchDepth--;
        if (dispatchDepth == 0 && needsCompact) {
            needsCompact = false;
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) == null) {
                    listeners.remove(i);
                }
            }
        }
    }

    public int size() {
        return listeners.size();
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(listeners).iterator();
    }
}
