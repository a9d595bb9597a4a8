/*
 * Converts a raw string flag value into a Double for flags made by FlagConfig.doubleFlag.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class DoubleFlag extends oOo0o0oO {
    DoubleFlag(FlagConfig flagConfig, String flagId, Double defaultValue, boolean useExternalConfig) {
        super(flagConfig, flagId, defaultValue, true, null);
    }

    @Override
    final Object OooO00o(Object obj) {
        // Text that Double.parseDouble rejects, such as "abc", is logged under the PhenotypeFlag
        // tag and yields null instead of throwing.
        try {
            return Double.parseDouble((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid double value for " + super.OooO0OO() + ": " + ((String) obj));
            return null;
        }
    }
}
