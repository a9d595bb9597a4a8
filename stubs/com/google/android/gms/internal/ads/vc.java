// Stand-in for the ads SDK's ad information object (play-services-ads), not served here: the value a
// module hands to its providers; it carries nothing the callers read.
package com.google.android.gms.internal.ads;

public final class vc {
}
