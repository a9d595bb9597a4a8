/*
 * Converts a raw string flag value into a Long for flags made by FlagConfig.longFlag.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class LongFlag extends oOo0o0oO {
    LongFlag(FlagConfig flagConfig, String flagId, Long defaultValue, boolean useExternalConfig) {
        super(flagConfig, flagId, defaultValue, true, null);
    }

    @Override
    final Object OooO00o(Object obj) {
        // Non-numeric text, or a number past the long range such as "9223372036854775808", is
        // logged under the PhenotypeFlag tag and yields null.
        try {
            return Long.parseLong((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + super.OooO0OO() + ": " + ((String) obj));
            return null;
        }
    }
}
