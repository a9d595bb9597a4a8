// Stand-in for the ads SDK's overlay object ux (play-services-ads), not served here: the tree's factory
// client/oo000o keeps the one it is handed.
package com.google.android.gms.internal.ads;

public interface ux {
}
