// Stand-in for the ads SDK's reporting context (play-services-ads), not served here: handed to the
// signal generator and its cache; the callers read nothing from it.
package com.google.android.gms.internal.ads;

public final class fd1 {
}
