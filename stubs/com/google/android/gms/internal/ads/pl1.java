// Stand-in for the ads SDK's service host (play-services-ads), not served here: the host a client
// callback is made for; the callers read nothing from it.
package com.google.android.gms.internal.ads;

public final class pl1 {
}
