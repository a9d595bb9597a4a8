/*
 * Holds the constant ZERO, set to 0 in a static initializer that also resolves libcore.io.Memory.
 */
package com.google.android.gms.internal.measurement;

import libcore.io.Memory;

final class MemoryAccess {
    public static final int ZERO;

    static {
        Class<Memory> memoryClass = getMemoryClass();
        ZERO = 0;
    }

    static Class getMemoryClass() {
        return Memory.class;
    }
}
