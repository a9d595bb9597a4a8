// Stand-in for the ads SDK's media track id generator (play-services-ads), not served here: handed to
// a payload reader when it starts; the callers call nothing on it.
package com.google.android.gms.internal.ads;

public final class O0000000 {
}
