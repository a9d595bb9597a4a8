// Stand-in for the ads SDK's media timestamp adjuster (play-services-ads), not served here: handed to
// a payload reader when it starts; the callers read nothing from it.
package com.google.android.gms.internal.ads;

public final class kl2 {
}
