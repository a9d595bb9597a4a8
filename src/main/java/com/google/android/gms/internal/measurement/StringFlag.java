/*
 * String-typed flag: OooO00o returns the raw value unchanged, so unlike the other typed flags no
 * parsing can fail or log.
 */
package com.google.android.gms.internal.measurement;

final class StringFlag extends oOo0o0oO {
    StringFlag(FlagConfig flagConfig, String flagId, String defaultValue, boolean useExternalConfig) {
        super(flagConfig, flagId, defaultValue, true, null);
    }

    @Override
    final Object OooO00o(Object obj) {
        return obj;
    }
}
