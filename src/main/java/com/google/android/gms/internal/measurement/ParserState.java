/*
 * Carries writable int, long and object result slots plus an extension registry, which is checked
 * for null at construction.
 */
package com.google.android.gms.internal.measurement;

import java.util.Objects;

final class ParserState {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public final oOo0o00 extensionRegistry;

    ParserState(oOo0o00 extensionRegistry) {
        Objects.requireNonNull(extensionRegistry);
        this.extensionRegistry = extensionRegistry;
    }
}
