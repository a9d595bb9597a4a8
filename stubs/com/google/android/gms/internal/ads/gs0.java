// Stand-in for the ads SDK's session data (play-services-ads), not served here: the value one provider
// hands to the object it builds.
package com.google.android.gms.internal.ads;

public final class gs0 {
}
