// Stand-in for the ads SDK's media extractor output (play-services-ads), not served here: where a
// payload reader puts its tracks; the callers call nothing on it.
package com.google.android.gms.internal.ads;

public interface o00000OO {
}
