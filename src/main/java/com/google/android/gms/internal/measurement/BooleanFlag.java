/*
 * Converts a raw string flag value into a Boolean by checking it against the true and false
 * patterns shared with GservicesFlagReader.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

final class BooleanFlag extends oOo0o0oO {
    BooleanFlag(FlagConfig flagConfig, String flagId, Boolean defaultValue, boolean useExternalConfig) {
        super(flagConfig, flagId, defaultValue, true, null);
    }

    @Override
    final Object OooO00o(Object obj) {
        // Both patterns ignore case, so "YES" and "t" give true and "Off" gives false; text
        // matching neither is logged and yields null.
        if (GservicesFlagReader.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
            return true;
        }
        if (GservicesFlagReader.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
            return false;
        }
        Log.e("PhenotypeFlag", "Invalid boolean value for " + super.OooO0OO() + ": " + ((String) obj));
        return null;
    }
}
