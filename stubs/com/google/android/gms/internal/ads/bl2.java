// Stand-in for the ads SDK's signal task (play-services-ads), not served here: what the signal
// component gives; the callers read nothing from it.
package com.google.android.gms.internal.ads;

public final class bl2 {
}
