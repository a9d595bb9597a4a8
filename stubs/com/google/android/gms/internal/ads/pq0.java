// Stand-in for the ads SDK's ad loader options module (play-services-ads), not served here: handed to
// the signal component's builder; the callers read nothing from it.
package com.google.android.gms.internal.ads;

public final class pq0 {
}
