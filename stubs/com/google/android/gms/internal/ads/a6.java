// Stand-in for the ads SDK's ad request signals (play-services-ads), not served here: handed to the signal generator;
// the callers read nothing from it.
package com.google.android.gms.internal.ads;

public final class a6 {
}
