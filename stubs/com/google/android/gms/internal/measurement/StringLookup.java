// Stand-in for the measurement SDK's string lookup (play-services-measurement), not served here:
// looks a string up by key.
package com.google.android.gms.internal.measurement;

public interface StringLookup {
    String lookupString(String key);
}
